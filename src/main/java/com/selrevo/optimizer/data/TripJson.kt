/*
 * Serializes one evaluated trip, its optional net profit and a timestamp into a JSON string for
 * the upload queue.
 */
package com.selrevo.optimizer.data

import com.selrevo.optimizer.profit.TripCandidate
import org.json.JSONObject

/** JSON payload of an evaluated trip for the local upload queue. */
object TripJson {
    fun toJson(
        trip: TripCandidate,
        netProfit: Double?,
        timestamp: Long = System.currentTimeMillis(),
    ): String {
        val o = JSONObject().apply {
            put("id", trip.id)
            put("timestamp", timestamp)
            put("fare", trip.fare)
            put("distanceKm", trip.distanceKm)
            put("pickupKm", trip.pickupKm)
            put("tripDistanceKnown", trip.tripDistanceKnown)
            // A null duration or profit leaves its key out instead of writing null; decision is
            // always the literal "evaluated".
            if (trip.durationMin != null) put("durationMin", trip.durationMin)
            if (netProfit != null) put("netProfit", netProfit)
            put("decision", "evaluated")
        }
        return o.toString()
    }
}
