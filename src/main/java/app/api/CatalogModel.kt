/*
 * Immutable record of one catalog model, with fuel economy given per gallon, per liter and per 100
 * km.
 */
package app.api

data class CatalogModel(
    val slug: String,
    val name: String,
    val years: String,
    val bodyType: String,

    val engine: String,

    val kmPerGallon: Double,
    val kmPerLiter: Double,
    val litersPer100km: Double,

    val wearPerKm: Double,

    val confidence: String
)
