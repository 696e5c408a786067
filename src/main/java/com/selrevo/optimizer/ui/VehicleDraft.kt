/*
 * Immutable vehicle draft: brand, model, body type and year, with fuel price, efficiency, wear per
 * km and trip km.
 */
package com.selrevo.optimizer.ui

data class VehicleDraft(
    val brandSlug: String,
    val brandName: String,
    val modelSlug: String,
    val modelName: String,
    val bodyType: String,
    val year: Int,
    val usedDefaults: Boolean,
    val pricePerGallon: Double,
    val kmPerGallon: Double,
    val wearPerKm: Double,
    val tripKm: Double,
)
