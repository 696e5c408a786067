package com.selrevo.optimizer

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.PendingUploadEntity
import com.selrevo.optimizer.data.ProfileJson
import com.selrevo.optimizer.data.TripJson
import com.selrevo.optimizer.location.LocationWorker
import com.selrevo.optimizer.profit.ProfitabilityEngine
import com.selrevo.optimizer.profit.TripCandidate
import com.selrevo.optimizer.profit.VehicleProfile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.ui.CardParser

/**
 * Accessibility Service que lee la UI de InDriver y dibuja overlays.
 */
class InDriverAccessibilityService : AccessibilityService() {

    private lateinit var overlays: OverlayController
    @Volatile private var profile: VehicleProfile? = null
    @Volatile private var calibrationMode = false
    @Volatile private var targetPackage = "sinet.startup.inDriver" // Default a InDriver
    /**
     * Zero means the first qualifying event is never throttled.
     */
    private var lastProcessedAt = 0L

    private var eventCount = 0L

    // Fail-closed: until the stored license value loads, overlays stay off.
    @Volatile private var licenseAllowed = false
    @Volatile private var licenseState = "unknown"

    private val mainHandler = Handler(Looper.getMainLooper())
    private val trailingRefresh = Runnable { processActiveWindow() }

    private var serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    @Volatile private var optimizerEnabled = true
    private var prefsListener: android.content.SharedPreferences.OnSharedPreferenceChangeListener? = null

    companion object {
        @Volatile var instance: InDriverAccessibilityService? = null
        private const val TAG = "INDRIVER_A11Y"
        private const val THROTTLE_MS = 500L
        
        internal const val PREFS_NAME = "optimizer_prefs"
        private const val PREF_CALIBRATION = "calibration_mode"
        internal const val PREF_OPTIMIZER_ENABLED = "optimizer_enabled"
        private const val DEFAULT_TARGET_PACKAGE = "sinet.startup.inDriver"

        // Interval for re-reading the stored license while the service is running.
        private const val LICENSE_RECHECK_MS = 30_000L

        /** The on/off switch (see OptimizerPrefs); a running service's prefs listener applies it at once. */
        fun setOptimizerEnabled(context: android.content.Context, enabled: Boolean) {
            context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(PREF_OPTIMIZER_ENABLED, enabled).apply()
        }
    }
    private var lastLicenseReloadAt = 0L

    /** Trips already queued for upload in this run of the service. */
    private val queuedTripIds = mutableSetOf<String>()

    private fun processActiveWindow() {
        // A direct call supersedes any pending trailing refresh, so the same state is not
        // evaluated twice.
        mainHandler.removeCallbacks(trailingRefresh)
        val now = System.currentTimeMillis()
        // Stamped before every early return, so hidden, unlicensed or off-target frames also open
        // a throttle window.
        lastProcessedAt = now

        // Master switch, evaluated first so disabling reclaims overlays + CPU immediately.
        if (!optimizerEnabled) { overlays.hideAll(); return }

        // Re-read the stored license periodically so an expired plan stops overlays
        // without waiting for a restart.
        if (now - lastLicenseReloadAt > LICENSE_RECHECK_MS) {
            // Stamped before the async reload starts, so at most one reload runs per 30 s. Because
            // the stamp starts at 0, the first processed frame always triggers one. New values
            // apply only on a later frame.
            lastLicenseReloadAt = now
            reloadProfile()
        }

        // Without a valid license: hide overlays but keep the service running.
        if (!licenseAllowed) {
            overlays.hideAll()
            if (calibrationMode) overlays.showDebug("Plan ${licenseState}: optimizador suspendido")
            return
        }

        if (calibrationMode) overlays.showDebug("A11y: $eventCount eventos de $targetPackage")

        val root = rootInActiveWindow
        if (root == null) {
            debugLog("rootInActiveWindow is null")
            return
        }

        try {
            if (root.packageName?.toString() != targetPackage) {
                overlays.hideAll()
                return
            }

            if (calibrationMode) {
                val builder = StringBuilder("==== TREE DUMP ====\n")
                CardParser.dumpTree(root, 0, builder)
                Log.i("INDRIVER_PARSER", builder.toString())
            }

            // 1. Parsear candidatos de viaje (UI)
            val candidates = CardParser.parseTripCandidates(root)
            debugLog("parsed ${candidates.size} trips from screen")
            val currentProfile = profile
            // The frame is skipped while the async reload runs. The next event retries with
            // whatever profile it loaded.
            if (currentProfile == null) {
                reloadProfile()
                debugLog("SKIP: no vehicle profile (reloading...)")
                return
            }

            // 2. Si no hay viajes, ocultar todo
            if (candidates.isEmpty()) {
                overlays.hideAll()
                return
            }

            // 3. Evaluar rentabilidad y rankear
            val evaluation = ProfitabilityEngine.evaluate(candidates, currentProfile)
            Log.i(TAG, "evaluated ${candidates.size} trips, best=${evaluation.best?.fare}")
            evaluation.ranked.forEachIndexed { idx, (viaje, score) ->
                debugLog("  #${idx + 1}: fare=${viaje.fare} pickup=${viaje.pickupKm}km net=${"%.2f".format(score)}")
            }
            debugLog("best: fare=${evaluation.best?.fare} net=${evaluation.bestNet}")

            // 4. Mostrar UI
            overlays.showEvaluation(evaluation, currentProfile)
            queueTrips(evaluation.ranked)

            // 5. Resaltar la mejor tarjeta con su tarifa y posición en el ranking
            val bestViaje = evaluation.best
            // Only a card with positive height is highlighted; otherwise any earlier highlight is
            // removed.
            if (bestViaje != null && bestViaje.cardBottom > bestViaje.cardTop) {
                val veredictoColor = if (evaluation.profitable) Color.parseColor("#16a34a") else Color.parseColor("#dc2626")
                // Rank is 1-based. If the best trip is missing from the ranking, indexOfFirst
                // gives -1 and the label shows #0.
                val rank = evaluation.ranked.indexOfFirst { it.first.id == bestViaje.id } + 1
                // Locale.US fixes the decimal point before it is swapped for a comma. A fare of
                // 12.5 with rank 1 gives "$12,50 · #1".
                val label = "\$" + String.format(Locale.US, "%.2f", bestViaje.fare).replace('.', ',') + " · #" + rank
                overlays.showHighlight(
                    bestViaje.cardLeft, bestViaje.cardTop, bestViaje.cardRight, bestViaje.cardBottom,
                    bestViaje.fareLeft, bestViaje.fareTop, bestViaje.fareRight, bestViaje.fareBottom,
                    veredictoColor,
                    label,
                )
            } else {
                overlays.hideHighlight()
            }

            // 6. Ranking de todas las cartas, fuera del hilo del evento
            serviceScope.launch {
                // Holds the ranked labels back by about one 60 Hz frame after showEvaluation.
                android.os.SystemClock.sleep(16)
                overlays.showRankedLabels(evaluation.ranked)
            }
        } finally {
            // From API 33 on, recycle() is a no-op.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) root.recycle()
        }
    }

    /** Each evaluated trip goes once into the upload queue, with its net profit. */
    private fun queueTrips(ranked: List<Pair<TripCandidate, Double>>) {
        val fresh = ranked.filter { queuedTripIds.add(it.first.id) }
        if (fresh.isEmpty()) return
        serviceScope.launch(Dispatchers.IO) {
            val dao = AppDatabase.get(this@InDriverAccessibilityService).pendingUploadDao()
            fresh.forEach { (trip, net) ->
                dao.insert(PendingUploadEntity(type = "trip", payloadJson = TripJson.toJson(trip, net), createdAt = System.currentTimeMillis()))
            }
        }
    }

    private fun reloadProfile() {
        // Fire-and-forget: the caller sees the new profile, target and license only on a later
        // call.
        serviceScope.launch { loadConfig() }
    }

    private fun teardown() {
        // Defensive: never crash on lifecycle callbacks (overlays may not be init'd yet).
        mainHandler.removeCallbacks(trailingRefresh)
        if (::overlays.isInitialized) overlays.hideAll()
        serviceScope.cancel() // avoid leaking the scope across restarts
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        // When another app's window takes the foreground, hide our overlays.
        val eventPkg = event.packageName?.toString().orEmpty()
        // A state change from another package may be a dialog or toast over the target app. The
        // overlays are hidden only when the active window's root really belongs to another
        // package.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED && eventPkg != targetPackage) {
            val fgRoot = rootInActiveWindow
            val fg = fgRoot?.packageName?.toString()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) fgRoot?.recycle()
            if (fg != targetPackage) {
                debugLog("foreground moved to $fg — hiding overlays")
                overlays.hideAll()
            }
            return
        }
        if (eventPkg != targetPackage) return
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED &&
            event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        ) return

        eventCount++
        debugLog("event #$eventCount from $eventPkg type=${event.eventType}")

        val now = System.currentTimeMillis()
        val dt = now - lastProcessedAt
        if (dt < THROTTLE_MS) {
            // Inside the throttle window: cancel any pending trailing-edge refresh and
            // re-arm it, so the final state is processed [THROTTLE_MS] after this
            // event — guaranteeing the burst's last state is the one evaluated.
            mainHandler.removeCallbacks(trailingRefresh)
            // Re-arm so the refresh lands THROTTLE_MS after the last processed frame: an event 120
            // ms after it posts a 380 ms delay, firing at the 500 ms mark.
            mainHandler.postDelayed(trailingRefresh, THROTTLE_MS - dt)
            // No intermedio evaluation here: we wait for the trailing edge.
            return
        }

        processActiveWindow()
    }

    override fun onInterrupt() {
        Log.w(TAG, "interrupted")
        teardown()
        // The service stays bound after an interrupt, so later events need a live scope again.
        serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        Log.i(TAG, "service connected")
        debugLog("=== SERVICE CONNECTED === target=$targetPackage")
        instance = this
        overlays = OverlayController(this)
        overlays.setDebugLog { debugLog(it) }  // Wire debug log to overlay
        CardParser.logger = { msg ->
            Log.w(TAG, msg)
            debugLog(msg)
        }
        // Recreate the scope if a previous teardown() cancelled it (it never revives).
        if (!serviceScope.isActive) serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // Load calibration and enabled states from SharedPreferences
        calibrationMode = prefs.getBoolean(PREF_CALIBRATION, false)
        optimizerEnabled = prefs.getBoolean(PREF_OPTIMIZER_ENABLED, true)
        debugLog("calibration=$calibrationMode")
        
        val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                PREF_OPTIMIZER_ENABLED -> {
                    // The value is re-read from prefs because the callback passes only the key.
                    optimizerEnabled = prefs.getBoolean(PREF_OPTIMIZER_ENABLED, true)
                    Log.i(TAG, "optimizer enabled = $optimizerEnabled")
                    // Hide overlays immediately when turned off; evaluate a fresh frame when on.
                    if (!optimizerEnabled) { if (::overlays.isInitialized) overlays.hideAll() }
                    else processActiveWindow()
                }
                PREF_CALIBRATION -> {
                    calibrationMode = prefs.getBoolean(PREF_CALIBRATION, false)
                    Log.i(TAG, "calibration mode = $calibrationMode")
                    // Only the debug overlay is hidden; the trip overlays stay as they were.
                    if (!calibrationMode) if (::overlays.isInitialized) overlays.hideDebug()
                }
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // SharedPreferences keeps listeners weakly, so this field holds the strong reference, and
        // onDestroy unregisters the same instance.
        prefsListener = listener

        serviceScope.launch { loadConfig() }
        LocationWorker.schedule(this)
    }

    private fun debugLog(msg: String) {
        // Always log to logcat
        val stamp = debugFormat.format(Date())
        Log.d(TAG, "[$stamp] $msg")
        // In calibration mode the line is also appended in the background.
        if (calibrationMode) {
            val line = "[$stamp] $msg\n"
            // File writes happen off the calling thread, in calibration mode only; logcat always
            // gets the line.
            serviceScope.launch(Dispatchers.IO) { DebugLogWriter.append(this@InDriverAccessibilityService, line) }
        }
    }
    private val debugFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)

    private suspend fun loadConfig() {
        val db = AppDatabase.get(this)
        val dao = db.configDao()

        val profileJson = dao.get("vehicle_profile")?.valueJson
        if (profileJson != null) {
            // JSON that does not parse leaves the previous profile in place.
            ProfileJson.fromJson(profileJson)?.let { profile = it }
        }
        
        val target = dao.get("target_package")?.valueJson
        if (target != null) {
            // The stored value is used as the package name exactly as read, with no parsing.
            targetPackage = target
        }

        // Fail closed: only a known, active entitlement runs the service.
        val licenseJson = dao.get("license_state")?.valueJson
        // With no stored license row, licenseAllowed keeps its previous value, which starts as
        // false.
        if (licenseJson != null) {
            licenseAllowed = ProfileJson.licenseAllowed(licenseJson)
            licenseState = ProfileJson.licenseState(licenseJson)
        }

        Log.i(TAG, "config loaded: profile=$profile targetPackage=$targetPackage license=$licenseAllowed($licenseState)")
        debugLog("config loaded: profile=${profile != null} target=$targetPackage license=$licenseAllowed($licenseState)")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.i(TAG, "unbound")
        teardown()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        teardown()
        instance = null
        CardParser.logger = null
        // Must use the same listener instance that was registered, or the call has no effect.
        prefsListener?.let { getSharedPreferences(PREFS_NAME, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(it) }
        super.onDestroy()
    }
}
