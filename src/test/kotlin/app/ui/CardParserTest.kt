/*
 * Builds accessibility node trees shaped like the target app's screens and checks how CardParser
 * turns them into trip candidates. The node, card and ordersScreen helpers are shared with the
 * service test, so the same two-card screen drives both. One test reads the cards found by view
 * ids inside the orders list, and one the fallback that groups loose texts into cards by vertical
 * gaps and prices. One shows that an offer in progress yields no cards, and one pins the rules for
 * numbers, prices and distances.
 */
package app.ui

import android.graphics.Rect
import android.view.accessibility.AccessibilityNodeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Package given to every node by default; the service test stores it as the target package, so
 * events from it are the ones parsed.
 */
internal const val TARGET = "com.example.rides"

/** A visible node of the target package; [id] is the part after ":id/". */
internal fun node(
    l: Int, t: Int, r: Int, b: Int, text: String? = null, id: String? = null, pkg: String = TARGET,
    vararg children: AccessibilityNodeInfo,
): AccessibilityNodeInfo = AccessibilityNodeInfo.obtain().apply {
    packageName = pkg
    // Only nodes given an id get a resource name, in the "package:id/name" form the parser matches
    // on.
    id?.let { viewIdResourceName = "$pkg:id/$it" }
    this.text = text
    // Screen bounds matter: the card and fare rectangles of each candidate are copied from them.
    setBoundsInScreen(Rect(l, t, r, b))
    isVisibleToUser = true
    // Child nodes are attached through the Robolectric shadow, which records them as this node's
    // children.
    children.forEach { shadowOf(this).addChild(it) }
}

/** One order card: price, trip distance, approach distance and both addresses. */
internal fun card(top: Int, price: String, tripKm: String, approach: String, from: String) =
    node(0, top, 1080, top + 300, id = "item_order_container", children = arrayOf(
        node(700, top + 20, 1000, top + 80, price, "info_textview_stage_price_view"),
        node(40, top + 20, 300, top + 80, tripKm, "order_info_stage_textview_distance"),
        node(40, top + 90, 300, top + 150, approach),
        node(40, top + 160, 900, top + 220, from, "order_info_textview_from_address"),
        node(40, top + 230, 900, top + 290, "Av. Central 100", "order_info_textview_to_addresses"),
    ))

/** The orders list with two cards, under a header whose price text belongs to no card. */
internal fun ordersScreen(vararg extra: AccessibilityNodeInfo) = node(0, 0, 1080, 2000, children = arrayOf(
    node(0, 0, 1080, 150, "Saldo $100,00"),
    node(0, 180, 1080, 1900, id = "orders_main_recyclerview_orders", children = arrayOf(
        card(200, "$12,50", "8,5 km", "1.2 km", "Calle Uno 5"),
        card(520, "$4", "3 km", "500 m", "Calle Dos 7"),
    )),
    *extra,
))

@RunWith(RobolectricTestRunner::class)
class CardParserTest {
    @Test
    fun cardsInTheOrdersListBecomeCandidates() {
        val trips = CardParser.parseTripCandidates(ordersScreen())
        // "$12,50" reads as 12.5 with a comma decimal and "$4" as 4.0; the header's "Saldo
        // $100,00" lies outside the list and gives no card.
        assertEquals(listOf(12.5, 4.0), trips.map { it.fare })
        val first = trips[0]
        assertEquals(8.5, first.distanceKm, 1e-9)
        // The approach text has no view id, yet its "1.2 km" becomes pickupKm; the second card's
        // "500 m" becomes 0.5 below.
        assertEquals(1.2, first.pickupKm, 1e-9)
        assertTrue(first.tripDistanceKnown)
        // Cards from the list get ids starting "trip-", while the fallback in the next test gives
        // "card-" ids.
        assertTrue(first.id.startsWith("trip-"))
        // The card box is the container node, from top 200 to 500 since card spans 300 px; the
        // fare box is the price node at 700,220 to 1000,280.
        assertEquals(listOf(0, 200, 1080, 500), listOf(first.cardLeft, first.cardTop, first.cardRight, first.cardBottom))
        assertEquals(listOf(700, 220, 1000, 280), listOf(first.fareLeft, first.fareTop, first.fareRight, first.fareBottom))
        assertEquals(0.5, trips[1].pickupKm, 1e-9)
    }

    @Test
    fun withoutTheListTextsAreClusteredByGapsAndPrices() {
        // Every text is 40 px tall and touches the next, so cards split only where a new price
        // appears, and the lone "Menú" sits 260 px below "5 min".
        val root = node(0, 0, 1080, 2000, children = arrayOf(
            node(0, 100, 300, 140, "$7,00"), node(0, 140, 300, 180, "3 km"), node(0, 180, 300, 220, "800 m"),
            // no gap, but a second price starts the next card
            node(0, 220, 300, 260, "$5"), node(0, 260, 300, 300, "2 km"), node(0, 300, 300, 340, "5 min"),
            // past the gap and without a price: not a card
            node(0, 600, 300, 640, "Menú"),
        ))
        val trips = CardParser.parseTripCandidates(root)
        // Fallback ids are "card-" plus the top of the card's first text: 100 and 220.
        assertEquals(listOf("card-100", "card-220"), trips.map { it.id })
        assertEquals(listOf(7.0, 5.0), trips.map { it.fare })
        assertEquals(listOf(3.0, 2.0), trips.map { it.distanceKm })
        // The first card has two distances, read as trip 3 km and pickup 0.8 km; the second has
        // only "2 km", taken as distanceKm with pickup 0.0 and tripDistanceKnown false.
        assertEquals(listOf(0.8, 0.0), trips.map { it.pickupKm })
        assertEquals(listOf(true, false), trips.map { it.tripDistanceKnown })
        // cardBottom is the bottom of the card's last text: 220 where "800 m" ends, 340 where "5
        // min" ends.
        assertEquals(listOf(220, 340), trips.map { it.cardBottom })
    }

    @Test
    fun anOfferInProgressHidesEveryCard() {
        // A text saying the fare is being offered, added below the list, empties the result even
        // though both cards are still on screen.
        assertEquals(emptyList<Any>(), CardParser.parseTripCandidates(ordersScreen(node(0, 1900, 1080, 2000, "Se está ofreciendo tu tarifa"))))
    }

    @Test
    fun numberRules() {
        // With both "." and "," present the later one is the decimal point; "." before exactly
        // three digits groups thousands, so "1.500" is 1500, yet "0.500" reads 0.5; groups of
        // other lengths, as in "1.23.4", give null.
        assertEquals(1234.56, CardParser.parseNumber("1.234,56")!!, 1e-9)
        assertEquals(1234.56, CardParser.parseNumber("1,234.56")!!, 1e-9)
        assertEquals(1500.0, CardParser.parseNumber("1.500")!!, 1e-9)
        assertEquals(0.5, CardParser.parseNumber("0.500")!!, 1e-9)
        assertEquals(12.5, CardParser.parseNumber("12,5")!!, 1e-9)
        assertEquals(1234567.0, CardParser.parseNumber("1.234.567")!!, 1e-9)
        assertNull(CardParser.parseNumber("1.23.4"))
        // A price needs a "$" somewhere before its number; a bare number, or a sign with no number
        // after it, gives null.
        assertEquals(12.5, CardParser.parsePriceUsd("Tarifa \$ 12,50")!!, 1e-9)
        assertNull(CardParser.parsePriceUsd("12,50"))
        assertNull(CardParser.parsePriceUsd("$ abc"))
        // Metres, written "m" or "metros", are divided by 1000 and "km" is kept as is; other units
        // such as "min" give null.
        assertEquals(0.85, CardParser.parseDistanceKm("850 m")!!, 1e-9)
        assertEquals(0.002, CardParser.parseDistanceKm("2 metros")!!, 1e-9)
        assertEquals(3.5, CardParser.parseDistanceKm("3,5 km")!!, 1e-9)
        assertNull(CardParser.parseDistanceKm("5 min"))
    }
}
