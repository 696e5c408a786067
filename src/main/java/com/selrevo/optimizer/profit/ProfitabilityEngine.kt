/*
 * Works out the economics of a trip from a vehicle profile. Driving cost is fuel plus wear per km
 * over pickup and ride distance. Time cost is charged at the minimum hourly rate, and commission
 * is a share of the fare; subtracting all three from the fare gives net profit. A trip is
 * profitable only if net profit is positive and the fare meets the minimum; suggestedBid and
 * evaluate build on these.
 */
package com.selrevo.optimizer.profit

import kotlin.math.ceil
import kotlin.math.max

object ProfitabilityEngine {

    // cost per km of driving = fuel per km + wear per km
    fun costPerKm(profile: VehicleProfile): Double =
        (profile.pricePerGallon / profile.kmPerGallon) + profile.wearPerKm

    /**
     * A missing duration costs nothing; for example, 30 min at 20 per hour gives 10.0.
     */
    fun timeCost(trip: TripCandidate, profile: VehicleProfile): Double =
        trip.durationMin?.let { it / 60.0 * profile.minHourlyRate } ?: 0.0

    fun totalDistance(trip: TripCandidate, profile: VehicleProfile): Double =
        trip.pickupKm + rideDistance(trip, profile)

    // unknown ride distances fall back to the assumed trip length, padded by a safety factor
    fun rideDistance(trip: TripCandidate, profile: VehicleProfile): Double =
        if (trip.tripDistanceKnown) trip.distanceKm
        else profile.assumedTripKm * UNKNOWN_DISTANCE_SAFETY_FACTOR

    /**
     * A non-positive kmPerGallon makes the cost MAX_VALUE instead of dividing by it in costPerKm.
     */
    fun totalCost(trip: TripCandidate, profile: VehicleProfile): Double =
        if (profile.kmPerGallon <= 0.0) Double.MAX_VALUE else totalDistance(trip, profile) * costPerKm(profile)

    fun commission(trip: TripCandidate, profile: VehicleProfile): Double =
        trip.fare * profile.commissionPct / 100.0

    fun netProfit(trip: TripCandidate, profile: VehicleProfile): Double {
        // The same guard returns the most negative finite double, so such a profile never counts
        // as profitable.
        if (profile.kmPerGallon <= 0.0) return -Double.MAX_VALUE
        return trip.fare - commission(trip, profile) - totalCost(trip, profile) - timeCost(trip, profile)
    }

    fun isProfitable(trip: TripCandidate, profile: VehicleProfile): Boolean =
        netProfit(trip, profile) > 0 && trip.fare >= profile.minTripAmount

    fun suggestedBid(trip: TripCandidate, profile: VehicleProfile): Double? {
        if (isProfitable(trip, profile)) return null

        val netRate = (100.0 - profile.commissionPct) / 100.0
        if (netRate <= 0.0 || profile.kmPerGallon <= 0.0) return null

        // This is the fare whose after-commission share covers the costs; for example, costs of 15
        // at 20% commission give 15 / 0.8 = 18.75.
        val required = (totalCost(trip, profile) + timeCost(trip, profile)) / netRate
        // The larger of that and minTripAmount is rounded up (18.75 becomes 19), and null is
        // returned unless it exceeds the current fare.
        return ceil(max(profile.minTripAmount, required))
            .takeIf { it > trip.fare }
    }

    fun evaluate(trips: List<TripCandidate>, profile: VehicleProfile): Evaluation {
        if (trips.isEmpty()) return Evaluation(null, 0.0, false, emptyList())
        // Each trip's net profit is computed once and reused for sorting; the top trip is then
        // checked again against minTripAmount.
        val ranked = trips.map { Pair(it, netProfit(it, profile)) }
            .sortedByDescending { it.second }
        val best = ranked.first()
        return Evaluation(
            best = best.first,
            bestNet = best.second,
            profitable = isProfitable(best.first, profile),
            ranked = ranked,
        )
    }

    const val UNKNOWN_DISTANCE_SAFETY_FACTOR = 1.25
}
