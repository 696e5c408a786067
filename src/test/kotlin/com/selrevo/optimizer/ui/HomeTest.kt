/*
 * Exercises the home screen of a signed-in driver whose setup is done, using the session that
 * SignedInTest seeds. Each test launches home and checks what the screen shows: the account, plan
 * and vehicle lines, and the optimizer switch stored in optimizer_prefs. Other tests cover the
 * accessibility card, which follows both the secure setting and the service's static instance,
 * plus the renewal link, the error banner and logout. Activities the app starts are read back
 * through Robolectric's shadow context.
 */
package com.selrevo.optimizer.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.InDriverAccessibilityService
import com.selrevo.optimizer.OptimizerPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest : SignedInTest() {
    @After
    fun disconnectService() {
        // The service instance is static, so clearing it keeps a connected service from carrying
        // into the next test.
        InDriverAccessibilityService.instance = null
    }

    /**
     * Writes the secure setting the app reads: the flattened component name lists the service as
     * enabled, and an empty string lists none.
     */
    private fun enableServiceInSettings(on: Boolean) = Settings.Secure.putString(
        ctx.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        if (on) ComponentName(ctx, InDriverAccessibilityService::class.java).flattenToString() else "",
    )

    @Test
    fun homeShowsTheAccountPlanAndVehicleAndSwitchesTheOptimizer() {
        seedSession()
        // Starts with the optimizer off, so the off message and the switch-on button are shown.
        ctx.getSharedPreferences("optimizer_prefs", Context.MODE_PRIVATE).edit().putBoolean("optimizer_enabled", false).commit()
        val target = AppViewModel.MARKETPLACE_PACKAGE
        // Registers a launcher activity for the target package, so that opening it resolves to an
        // intent Robolectric records.
        shadowOf(ctx.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(target),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = target; name = "$target.Main" } },
        )
        launchHome()
        compose.onNodeWithText("ana@example.com").assertIsDisplayed()
        compose.onNodeWithText("Plan inactivo").assertIsDisplayed()
        compose.onNodeWithText("Tu plan no está activo. Renuévalo en la web.").assertIsDisplayed()
        for (line in listOf("Toyota Corolla", "14.5 km por litro  ·  $4.25 por galón", "Usa el dato de fábrica. Puedes cambiarlo cuando quieras.")) {
            compose.onNodeWithText(line).assertExists()
        }

        assertTrue(shown("El optimizador está apagado. No analizará nuevos viajes hasta que lo enciendas."))
        tap("Encender optimizador")
        assertTrue(OptimizerPrefs.isEnabled(ctx))
        tap("Abrir inDrive")
        // The recorded intent is aimed at the marketplace package.
        assertEquals(target, shadowOf(ctx).nextStartedActivity.`package`)
        tap("Apagar optimizador")
        assertFalse(OptimizerPrefs.isEnabled(ctx))
        assertTrue(shown("Encender optimizador"))
    }

    @Test
    fun accessibilityCardFollowsTheServiceState() {
        seedSession()
        enableServiceInSettings(true)
        val app = launchHome()
        // Switched on in the settings, optimizer on, but no service instance yet.
        assertTrue(shown("La ayuda se está reconectando"))
        assertFalse(shown("La ayuda está apagada"))

        // The one-second poll sees the service connect.
        InDriverAccessibilityService.instance = Robolectric.buildService(InDriverAccessibilityService::class.java).get()
        compose.waitUntil(5_000) { !shown("La ayuda se está reconectando") }
        assertFalse(shown("La ayuda está apagada"))

        // Switched off in the settings while the app was away: read again on resume.
        enableServiceInSettings(false)
        // Moving from RESUMED to STARTED pauses the activity, and resuming it again makes the
        // screen read the setting afresh.
        app.moveToState(Lifecycle.State.STARTED)
        app.moveToState(Lifecycle.State.RESUMED)
        awaitText("La ayuda está apagada")
        tap("Activar ahora")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(ctx).nextStartedActivity.action)
    }

    @Test
    fun planButtonOpensThePricingPageWhileTheLicenceIsRefused() {
        seedSession()
        launchHome()
        tap("Renovar plan")
        assertEquals("${backend.baseUrl}/#precios", startedUri())
    }

    @Test
    fun errorBannerShowsTheStateErrorUntilDismissed() {
        seedSession()
        val app = launchHome()
        // Reports the error straight through the view model, with no failing call behind it.
        app.vm().reportError(IllegalStateException("Sin conexión"))
        awaitText("Sin conexión", substring = true)
        tap("Cerrar")
        compose.waitUntil(5_000) { !shown("Sin conexión") }
        // Dismissing clears the error in the state itself, not only the banner.
        assertEquals(null, app.vm().uiState.value.error)
    }

    @Test
    fun logoutReturnsToSignInAndForgetsTheSession() {
        // With an empty name the greeting is just "Hola", which the relaunch must then not show.
        seedSession(name = "")
        val app = launchHome(greeting = "Hola")
        tap("Cerrar sesión")
        awaitText("Crear cuenta")
        assertFalse(Credentials(ctx).hasSession())
        // Closing and relaunching checks that the cleared session stays cleared on a fresh start.
        app.close()
        launch()
        awaitText("Crear cuenta")
        assertFalse(shown("Hola"))
    }
}
