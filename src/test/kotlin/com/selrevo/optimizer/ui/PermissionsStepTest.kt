/*
 * Covers the last onboarding step, where permission cards turn ready as the system grants them and
 * finishing leads home. openStep4 seeds a session with setup not done and moves the view model
 * straight to the permissions step. Each test then grants permissions through Robolectric shadows
 * and the secure settings. It cycles the activity from RESUMED to STARTED and back so the screen
 * reads them again, and it counts ready cards by their "✓ Listo" label.
 */
package com.selrevo.optimizer.ui

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.InDriverAccessibilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Onboarding step 4: the permission cards, then finishing the onboarding. */
@RunWith(RobolectricTestRunner::class)
class PermissionsStepTest : SignedInTest() {
    /** A signed-in driver whose vehicle is saved and bound to this phone, on step 4. */
    private fun openStep4(): ActivityScenario<MainActivity> {
        seedSession(setupDone = false)
        val scenario = launch()
        awaitText("Paso 1 de 4")
        // Jumps straight to step 4 through the view model once the app has reached step 1.
        scenario.vm().setStep(OnboardingStep.PERMISSIONS)
        awaitText("Paso 4 de 4")
        return scenario
    }

    private fun listos() = compose.onAllNodesWithText("✓ Listo").fetchSemanticsNodes().size

    @Test
    fun grantedPermissionsTurnReadyAndFinishingReachesHome() {
        val scenario = openStep4()
        compose.onNodeWithText("OBLIGATORIO").assertExists()
        // The finish button stays absent until the critical card is ready.
        compose.onAllNodesWithText("Ir al inicio").assertCountEquals(0)
        assertEquals(0, listos())

        // The first Activar ahora belongs to the accessibility card and opens the system's
        // accessibility settings.
        compose.onAllNodesWithText("Activar ahora")[0].performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(ctx).nextStartedActivity.action)

        // the user grants everything in the system, then comes back to the app
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(ctx, InDriverAccessibilityService::class.java).flattenToString())
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(ctx.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(ctx.packageName, true)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Accessibility, fine location, notifications and the battery exemption together make all
        // four cards ready, and the required marker goes away.
        compose.waitUntil(5_000) { listos() == 4 }
        compose.onAllNodesWithText("OBLIGATORIO").assertCountEquals(0)

        compose.onNodeWithText("Ir al inicio").performScrollTo().performClick()
        awaitText("Hola, Ana")
        assertTrue(Credentials(ctx).isSetupDone())
    }

    @Test
    fun onlyTheCriticalCardBlocksFinishing() {
        val scenario = openStep4()
        // location and notifications alone do not finish the essentials
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // Coarse location is enough for the location card, so with notifications two cards are
        // ready, while accessibility still blocks finishing.
        compose.waitUntil(5_000) { listos() == 2 }
        compose.onNodeWithText("OBLIGATORIO").assertExists()
        compose.onAllNodesWithText("Ir al inicio").assertCountEquals(0)

        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(ctx, InDriverAccessibilityService::class.java).flattenToString())
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // With accessibility on, finishing works even though the battery exemption was never
        // granted.
        compose.onNodeWithText("Ir al inicio").performScrollTo().performClick()
        awaitText("Hola, Ana")
    }
}
