/*
 * Runs InDriverAccessibilityService against stored config, the two-card orders screen from
 * CardParserTest's helpers and Robolectric's window manager, and checks the overlays it adds.
 * start writes the vehicle profile, target package and licence into the Room config table,
 * connects the service and waits until it has loaded them. send delivers one event and advances
 * the main looper past the throttle, and overlays lists the views the window manager holds. The
 * tests cover ranking and highlight, the suggested bid, refused or old licences, the on/off
 * switch, another app in front and an interrupt.
 */
package com.selrevo.optimizer

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.TARGET
import app.ui.node
import app.ui.ordersScreen
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.ConfigEntity
import com.selrevo.optimizer.data.ProfileJson
import com.selrevo.optimizer.profit.VehicleProfile
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The service end to end: stored config and licence, a screen of the target app, overlays. */
@RunWith(RobolectricTestRunner::class)
class InDriverAccessibilityServiceTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * The vehicle that start stores by default; tests copy it with a higher minTripAmount to make
     * the best offer unprofitable.
     */
    private val profile = VehicleProfile(
        brand = "Toyota", model = "Corolla", year = 2018, engineCc = 1800,
        pricePerGallon = 4.0, kmPerGallon = 40.0, wearPerKm = 0.05, commissionPct = 20.0,
        minHourlyRate = 6.0, minTripAmount = 3.0, assumedTripKm = 8.0,
    )
    /**
     * Licence JSON as stored under "license_state": a refused licence gets state "refused", and
     * checkedAt defaults to now so it counts as fresh.
     */
    private fun licence(allowed: Boolean = true, checkedAt: Long = System.currentTimeMillis()) =
        """{"allowed":$allowed,"state":"${if (allowed) "active" else "refused"}","checkedAt":$checkedAt}"""

    @Before
    fun freshDatabase() {
        // Clears AppDatabase's private singleton by reflection, so get opens a database for this
        // test's application instead of reusing the previous one.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** No connected service is left behind for a later test. */
    @After
    fun disconnect() {
        // Destroys whatever service is still held in instance, so one test's overlays and work do
        // not carry into the next.
        InDriverAccessibilityService.instance?.onDestroy()
    }

    /** Writes the stored config as the app does, connects the service and waits for its config load. */
    private fun start(licenceJson: String = licence(), vehicle: VehicleProfile = profile): InDriverAccessibilityService {
        // The rows are written before the service connects, because connecting is what loads them.
        runBlocking {
            val dao = AppDatabase.get(ctx).configDao()
            dao.upsert(ConfigEntity("vehicle_profile", ProfileJson.toJson(vehicle)))
            dao.upsert(ConfigEntity("target_package", TARGET))
            dao.upsert(ConfigEntity("license_state", licenceJson))
        }
        val service = Robolectric.setupService(InDriverAccessibilityService::class.java)
        // The orders screen becomes the active window before connecting, so the first parse finds
        // its two cards.
        shadowOf(service).setRootInActiveWindow(ordersScreen())
        // onServiceConnected is not public, so it is called through reflection.
        InDriverAccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        val state = InDriverAccessibilityService::class.java.getDeclaredField("licenseState").apply { isAccessible = true }
        // The private licenseState field reads "unknown" until the stored licence is loaded;
        // waiting on it ensures the config is in before any event is sent.
        waitFor { state.get(service) != "unknown" }
        return service
    }

    /** Runs the main looper (and the service's background work) until [done] or about 3 s. */
    private fun waitFor(done: () -> Boolean) {
        // 300 rounds of idle plus a 10 ms sleep, about 3 s; on timeout it returns quietly and the
        // caller's assertion reports the failure.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** Sends an event; the throttle's trailing refresh is let run. */
    private fun InDriverAccessibilityService.send(pkg: String = TARGET, type: Int = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
        onAccessibilityEvent(AccessibilityEvent(type).apply { packageName = pkg })
        // 600 ms of looper time lets the throttle's trailing refresh run before the caller looks
        // at the overlays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Robolectric's ShadowWindowManagerImpl keeps the views added through the service's
     * WindowManager, so their count, params and texts can be read.
     */
    private fun InDriverAccessibilityService.overlays(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager).views

    /**
     * The highlight is a FrameLayout holding its label, so its child TextViews are flattened in
     * beside the panel and rank labels.
     */
    private fun List<View>.texts() = flatMap { v -> if (v is FrameLayout) (0 until v.childCount).map { v.getChildAt(it) } else listOf(v) }
        .filterIsInstance<TextView>().map { it.text.toString() }

    /** Panel, highlight and one rank label per card. */
    private fun InDriverAccessibilityService.awaitOverlays() {
        // Four overlays means panel, highlight and two rank labels, one per card; the assert then
        // reports the count if they never appeared.
        waitFor { overlays().size == 4 }
        assertEquals(4, overlays().size)
    }

    @Test
    fun bestOfferIsHighlightedWithItsFareAndRank() {
        val service = start()
        service.send()
        service.awaitOverlays()
        val views = service.overlays()
        val highlight = views.single { it is FrameLayout }
        val params = highlight.layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type)
        // The highlight's window params copy the first card's bounds: x 0, y 200, width 1080,
        // height 300.
        assertEquals(listOf(0, 200, 1080, 300), listOf(params.x, params.y, params.width, params.height))
        // The best card is the 12,50 one, and its label keeps the fare text as shown on screen.
        assertEquals("\$12,50 · #1", ((highlight as FrameLayout).getChildAt(0) as TextView).text.toString())
        val texts = views.texts()
        assertTrue(texts.any { it.startsWith("Rentable: \$12,50") })
        assertEquals(1, texts.count { it.startsWith("#1 · neto") })
        assertEquals(1, texts.count { it.startsWith("#2 · neto") })
        // each evaluated offer is queued once for upload, with its net profit
        val queued = { runBlocking { AppDatabase.get(ctx).pendingUploadDao().getAllByType("trip") } }
        waitFor { queued().size == 2 }
        // A second event on the same screen must not queue the two offers again, so the count
        // stays 2 after it.
        service.send()
        Thread.sleep(100)
        val rows = queued().map { org.json.JSONObject(it.payloadJson) }
        assertEquals(2, rows.size)
        assertEquals(setOf(12.5, 4.0), rows.map { it.getDouble("fare") }.toSet())
        assertTrue(rows.all { it.has("netProfit") })
    }

    @Test
    fun unprofitableBestOfferShowsTheSuggestedBid() {
        val service = start(vehicle = profile.copy(minTripAmount = 20.0))
        service.send()
        service.awaitOverlays()
        assertTrue(service.overlays().texts().any { it.startsWith("No rentable: \$12,50") && it.endsWith("Oferta sugerida: \$20,00") })
    }

    @Test
    fun refusedOrStaleLicenceShowsNothing() {
        // One refused licence and one allowed licence checked a minute beyond the offline age
        // limit; neither may show any overlay.
        for (row in listOf(licence(allowed = false), licence(checkedAt = System.currentTimeMillis() - ProfileJson.MAX_OFFLINE_LICENSE_AGE_MS - 60_000))) {
            val service = start(row)
            service.send()
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(row, 0, service.overlays().size)
            // Each round destroys its service before the next start builds another.
            service.onDestroy()
        }
    }

    @Test
    fun switchingOffHidesAtOnceAndOnShowsAgain() {
        val service = start()
        service.send()
        service.awaitOverlays()
        // Switching off removes the overlays at once with no event or looper run; later events add
        // none until switching on brings them back without a new event.
        InDriverAccessibilityService.setOptimizerEnabled(ctx, false)
        assertEquals(0, service.overlays().size)
        service.send()
        assertEquals(0, service.overlays().size)
        InDriverAccessibilityService.setOptimizerEnabled(ctx, true)
        service.awaitOverlays()
    }

    @Test
    fun anotherAppInFrontHidesTheOverlays() {
        val service = start()
        service.send()
        service.awaitOverlays()
        // Another package's window becomes the active root, and its window state change removes
        // every overlay.
        shadowOf(service).setRootInActiveWindow(node(0, 0, 1080, 2000, "Chat", pkg = "com.example.chat"))
        service.send("com.example.chat", AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
        assertEquals(0, service.overlays().size)
    }

    @Test
    fun afterAnInterruptTheServiceStillRanks() {
        val service = start()
        // An interrupt before any event still leaves the service ranking: the two rank labels
        // appear.
        service.onInterrupt()
        service.send()
        service.awaitOverlays()
        assertEquals(2, service.overlays().texts().count { it.startsWith("#") })
    }
}
