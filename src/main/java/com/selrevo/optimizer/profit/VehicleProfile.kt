/*
 * Holds one vehicle's identity and cost inputs (fuel, wear, commission, minimum rates), with
 * assumedTripKm defaulting to zero when omitted.
 */
package com.selrevo.optimizer.profit

data class VehicleProfile(
    val brand: String,
    val model: String,
    val year: Int,
    val engineCc: Int,
    val pricePerGallon: Double,
    val kmPerGallon: Double,
    val wearPerKm: Double,
    val commissionPct: Double,
    val minHourlyRate: Double,
    val minTripAmount: Double,
    val assumedTripKm: Double = 0.0,
)
