/*
 * Checks the profit arithmetic of ProfitabilityEngine against one fixed vehicle profile, with
 * expectations worked out by hand. Trips come from a helper whose defaults (10 km ride, 2 km
 * pickup, no duration, known distance) keep each figure easy to trace. Cost per km, commission,
 * time cost and total cost feed net profit. Net profit in turn drives isProfitable, suggestedBid
 * and the ranking that evaluate returns.
 */
package com.selrevo.optimizer.profit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfitabilityEngineTest {
    /**
     * The figures make fuel cost 4.0 / 40.0 = 0.10 per km, and adding 0.05 of wear gives 0.15 per
     * km; the rest set commission, hourly rate, minimum fare and the assumed trip length used
     * below.
     */
    private val profile = VehicleProfile(
        brand = "Toyota", model = "Corolla", year = 2018, engineCc = 1800,
        pricePerGallon = 4.0, kmPerGallon = 40.0, wearPerKm = 0.05, commissionPct = 20.0,
        minHourlyRate = 6.0, minTripAmount = 3.0, assumedTripKm = 8.0,
    )
    /**
     * The id comes from the fare, so two trips with the same fare share an id; the tests that
     * compare trips use distinct fares.
     */
    private fun trip(fare: Double, km: Double = 10.0, pickup: Double = 2.0, min: Double? = null, known: Boolean = true) =
        TripCandidate(id = "t$fare", fare = fare, distanceKm = km, pickupKm = pickup, durationMin = min, tripDistanceKnown = known)

    @Test
    fun costsCommissionAndNetProfit() {
        assertEquals(0.15, ProfitabilityEngine.costPerKm(profile), 1e-9)
        val t = trip(10.0, min = 30.0)
        assertEquals(2.0, ProfitabilityEngine.commission(t, profile), 1e-9)
        // 6.0 per hour over 30 minutes is 3.0, and with no duration the time cost is 0, as the
        // next line shows.
        assertEquals(3.0, ProfitabilityEngine.timeCost(t, profile), 1e-9)
        assertEquals(0.0, ProfitabilityEngine.timeCost(trip(10.0), profile), 1e-9)
        // 12 km (10 of ride plus 2 of pickup) at 0.15 per km.
        assertEquals(1.8, ProfitabilityEngine.totalCost(t, profile), 1e-9)
        // For a fare of 10 this leaves 3.2.
        assertEquals(10.0 - 2.0 - 1.8 - 3.0, ProfitabilityEngine.netProfit(t, profile), 1e-9)
    }

    @Test
    fun unknownDistanceUsesAssumedTripWithSafetyFactor() {
        val t = trip(10.0, km = 99.0, known = false)
        // Because the distance is unknown, the stated 99 km is ignored: the assumed 8 km is scaled
        // by 1.25, giving 10.
        assertEquals(8.0 * 1.25, ProfitabilityEngine.rideDistance(t, profile), 1e-9)
        assertEquals(2.0 + 10.0, ProfitabilityEngine.totalDistance(t, profile), 1e-9)
    }

    @Test
    fun nonPositiveKmPerGallonIsNeverProfitable() {
        val broken = profile.copy(kmPerGallon = 0.0)
        // A zero km per gallon yields the largest Double as cost and its negative as net, so even
        // a fare of 50 is refused.
        assertEquals(Double.MAX_VALUE, ProfitabilityEngine.totalCost(trip(50.0), broken), 0.0)
        assertEquals(-Double.MAX_VALUE, ProfitabilityEngine.netProfit(trip(50.0), broken), 0.0)
        assertFalse(ProfitabilityEngine.isProfitable(trip(50.0), broken))
    }

    @Test
    fun profitableNeedsPositiveNetAndMinimumFare() {
        assertTrue(ProfitabilityEngine.isProfitable(trip(10.0), profile))
        val strict = profile.copy(minTripAmount = 12.0)
        assertFalse(ProfitabilityEngine.isProfitable(trip(10.0), strict))
        // A fare of 1 over 22 km gives a commission of 0.2 and a cost of 3.3, which puts net below
        // zero; the fare is also under the 3.0 minimum.
        assertFalse(ProfitabilityEngine.isProfitable(trip(1.0, km = 20.0), profile))
    }

    @Test
    fun suggestedBidRoundsUpTheFareThatCoversCosts() {
        // costs 1.8 + time 3.0 = 4.8 at 50% net -> 9.6, rounded up to 10; a fare of 4 is unprofitable
        assertEquals(10.0, ProfitabilityEngine.suggestedBid(trip(4.0, min = 30.0), profile.copy(commissionPct = 50.0))!!, 0.0)
        // 1.8 / 0.8 = 2.25 -> minTripAmount 3 wins, rounded up stays 3
        assertEquals(3.0, ProfitabilityEngine.suggestedBid(trip(2.0), profile)!!, 0.0)
        // The covering fare of 2.25 is below the 3.2 minimum, and 3.2 rounds up to 4.
        assertEquals(4.0, ProfitabilityEngine.suggestedBid(trip(2.0), profile.copy(minTripAmount = 3.2))!!, 0.0)
        // A trip that is already profitable gets no suggestion, and at 100% commission the test
        // expects null as well.
        assertNull(ProfitabilityEngine.suggestedBid(trip(10.0), profile))
        assertNull(ProfitabilityEngine.suggestedBid(trip(2.0), profile.copy(commissionPct = 100.0)))
    }

    @Test
    fun evaluateRanksByNetProfitBestFirst() {
        val low = trip(5.0)
        val high = trip(12.0)
        val mid = trip(8.0)
        // With the shared 1.8 cost, a fare of 12 nets 7.8, 8 nets 4.6 and 5 nets 2.2, hence the
        // order high, mid, low.
        val e = ProfitabilityEngine.evaluate(listOf(low, high, mid), profile)
        assertEquals(high, e.best)
        assertEquals(listOf(high, mid, low), e.ranked.map { it.first })
        assertEquals(ProfitabilityEngine.netProfit(high, profile), e.bestNet, 1e-9)
        assertTrue(e.profitable)
        val empty = ProfitabilityEngine.evaluate(emptyList(), profile)
        assertNull(empty.best)
        assertFalse(empty.profitable)
    }
}
