/*
 * Base for UI tests that start signed in. seedSession creates an account, a device and a vehicle
 * on the test backend through ApiClient, then writes the matching session, device registration,
 * vehicle id and setup flag into Credentials on this phone. launchHome then starts MainActivity
 * and waits for a greeting whose default names the seeded default user. The remaining helpers read
 * the activity's AppViewModel, look for or tap text in the Compose tree, and read the next
 * activity the app started.
 */
package com.selrevo.optimizer.ui

import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.api.ApiClient
import com.selrevo.optimizer.Credentials
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Starts the app signed in with a finished onboarding, as a user who set it up before. */
abstract class SignedInTest : AppUiTest() {
    /** Registers [name] on the stand-in and this phone, with a Toyota Corolla bound to it. */
    protected fun seedSession(name: String = "Ana", setupDone: Boolean = true, usedDefaults: Boolean = true) {
        val api = ApiClient(backend.baseUrl)
        val account = JSONObject().put("email", "ana@example.com").put("password", "secreto123")
            .put("displayName", name).put("country", "SV")
        // The session token from registration is passed to the device and vehicle calls below.
        val token = api.request("POST", "/api/auth/register", account, null).getString("token")
        // The same Android id goes to the backend and into local storage, so the server's device
        // matches this phone. A null id becomes "unknown".
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"
        val reg = api.registerDevice(token, "Pixel", androidId)
        // deviceId binds the new vehicle to the device just registered.
        val vehicle = JSONObject().put("label", "Toyota Corolla").put("brandSlug", "toyota").put("modelSlug", "corolla")
            .put("bodyType", "hatchback").put("usedDefaults", usedDefaults).put("deviceId", reg.deviceId)
            .put("costs", JSONObject().put("pricePerGallon", 4.25).put("kmPerGallon", 54.89).put("wearPerKm", 0.06).put("assumedTripKm", 7.0))
        val slotId = api.request("POST", "/api/me/vehicles", vehicle, token).getString("id")
        Credentials(ctx).apply {
            saveSession(token, "ana@example.com", "driver", name, "SV")
            saveRegistration(backend.baseUrl, reg.deviceId, reg.token, "Pixel", androidId)
            saveSlotId(slotId)
            // commit writes synchronously, so the flag is stored before the activity is launched.
            sharedPrefs.edit().putBoolean(Credentials.KEY_SETUP_DONE, setupDone).commit()
        }
    }

    /** Launches the seeded app and waits for home. */
    protected fun launchHome(greeting: String = "Hola, Ana"): ActivityScenario<MainActivity> =
        launch().also { awaitText(greeting) }

    protected fun ActivityScenario<MainActivity>.vm(): AppViewModel {
        lateinit var vm: AppViewModel
        // onActivity returns only after the block has run on the main thread, so vm is set here.
        // The provider gives the activity-scoped instance.
        onActivity { vm = ViewModelProvider(it)[AppViewModel::class.java] }
        return vm
    }

    /**
     * Checks without asserting, so a missing text gives false instead of failing the test. hasText
     * matches the whole text by default.
     */
    protected fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    protected fun tap(text: String) {
        compose.onNodeWithText(text).performScrollTo().performClick()
        compose.waitForIdle()
    }

    /** The address of the next activity that the app started. */
    protected fun startedUri() = shadowOf(ctx).nextStartedActivity?.dataString
}
