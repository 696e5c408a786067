/*
 * One offered trip with fare, distances and an optional duration, plus integer fare and card
 * bounds; distanceKm counts only when tripDistanceKnown is set.
 */
package com.selrevo.optimizer.profit

data class TripCandidate(
    val id: String,
    val fare: Double,
    val distanceKm: Double,
    val pickupKm: Double = 0.0,
    val durationMin: Double? = null,

    val fareLeft: Int = 0,
    val fareTop: Int = 0,
    val fareRight: Int = 0,
    val fareBottom: Int = 0,
    val cardLeft: Int = 0,
    val cardTop: Int = 0,
    val cardRight: Int = 0,
    val cardBottom: Int = 0,
    val tripDistanceKnown: Boolean = false,
)
