/*
 * Immutable record of one slot: the vehicle it describes, its bound device, cost figures such as
 * price per gallon and commission, and its License plan.
 */
package app.api

data class Slot(

    val id: String,

    val label: String,

    val brandSlug: String,

    val brandName: String,

    val modelSlug: String,

    val modelName: String,

    val year: Int,

    val bodyType: String,

    val deviceId: String,

    val usedDefaults: Boolean,

    val pricePerGallon: Double,

    val kmPerGallon: Double,

    val wearPerKm: Double,

    val commissionPct: Double,

    val assumedTripKm: Double,

    val minTripAmount: Double,

    val plan: License

)
