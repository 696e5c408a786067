package com.selrevo.optimizer.ui

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.api.ApiClient
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Create account and sign in through the screens, and a stored session on the next start. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppUiTest() {
    /**
     * These are getters, so each use builds a new client or Credentials over the current base URL
     * and context.
     */
    private val api get() = ApiClient(backend.baseUrl)
    private val prefs get() = Credentials(ctx)

    /** An account made on the stand-in, as from another phone; returns its session token. */
    private fun account(email: String): String = api.request(
        "POST", "/api/auth/register",
        JSONObject().put("email", email).put("password", PASSWORD).put("displayName", "Ana").put("country", "SV"), null,
    ).getString("token")

    /**
     * Replaces the field's whole text, so retyping a field needs no clearing first.
     */
    private fun type(field: String, text: String) = compose.onNodeWithText(field).performTextReplacement(text)

    /**
     * A label can appear on more than one node, as "Crear cuenta" does, and the last match is
     * taken as the submit button.
     */
    private fun submit(label: String) = compose.onAllNodesWithText(label).onLast().performScrollTo()

    private fun signIn(email: String): ActivityScenario<MainActivity> = launch().also {
        awaitText("Correo")
        type("Correo", email)
        type("Contraseña", PASSWORD)
        submit("Entrar").performClick()
    }

    /** Waits until the view model is done: the start's session restore, and a sign-in or registration. */
    private fun awaitSettled(app: ActivityScenario<MainActivity>) = compose.waitUntil(5_000) {
        var done = false
        // Reads both flags on the main thread through onActivity on every poll.
        app.onActivity { val vm = ViewModelProvider(it)[AppViewModel::class.java]; done = !vm.uiState.value.loading && !vm.busy.value }
        done
    }

    @Test
    fun createAccountLeadsToOnboarding() {
        val app = launch()
        awaitText("Crear cuenta")
        compose.onNodeWithText("Crear cuenta").performClick()
        type("Correo", "ana@correo.example")
        type("Contraseña", PASSWORD)
        type("Tu nombre", "Ana")
        // The country picker starts at El Salvador; Colombia is chosen here and is later read back
        // as CO.
        compose.onNodeWithText("País: El Salvador").performScrollTo().performClick()
        compose.onNodeWithText("Colombia").performScrollTo().performClick()
        submit("Crear cuenta").performClick()
        awaitText("Paso 1 de 4")
        // Waits for device registration and the rest of the flow to end before reading stored
        // state.
        awaitSettled(app)

        assertTrue(prefs.isDeviceRegistered())
        val user = api.getUser(prefs.sharedPrefs.getString(Credentials.KEY_USER_TOKEN, null)!!).user
        assertEquals(listOf("ana@correo.example", "Ana", "CO"), listOf(user.email, user.displayName, user.country))
    }

    @Test
    fun signInLeadsToOnboardingAndTheNextStartRestoresTheSession() {
        account("ana@correo.example")
        // use closes the scenario at the end, so the relaunch below starts from stored state only.
        signIn("ana@correo.example").use {
            awaitText("Paso 1 de 4")
            awaitSettled(it)
        }
        assertTrue(prefs.isDeviceRegistered())
        // The licence was asked for, and the stand-in's refusal is what the app keeps.
        val stored = runBlocking { AppDatabase.get(ctx).configDao().get("license_state") }!!
        assertFalse(JSONObject(stored.valueJson).getBoolean("allowed"))

        // A new launch skips sign-in and opens the first onboarding step.
        launch()
        awaitText("Paso 1 de 4")
    }

    @Test
    fun submitFollowsThePasswordRuleAndAWrongPasswordIsRefused() {
        account("ana@correo.example")
        launch()
        awaitText("Correo")
        type("Correo", "ana@correo.example")
        // Under eight characters the rule message shows and submit is disabled; a leading space
        // breaks the other rule.
        type("Contraseña", "corta")
        compose.onNodeWithText("Mínimo 8 caracteres").assertExists()
        submit("Entrar").assertIsNotEnabled()
        type("Contraseña", " $PASSWORD")
        compose.onNodeWithText("Sin espacios al inicio o al final").assertExists()
        // This password passes the rules but is wrong for the account; an email without @ first
        // keeps submit disabled.
        type("Contraseña", "otra-clave")
        type("Correo", "ana.correo.example")
        submit("Entrar").assertIsNotEnabled()
        type("Correo", "ana@correo.example")
        submit("Entrar").assertIsEnabled().performClick()

        // The server's refusal shows the error and stores no session, and closing the error leaves
        // the sign-in form in place.
        awaitText("Correo o contraseña incorrectos")
        assertFalse(prefs.hasSession())
        compose.onNodeWithText("Cerrar").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Correo o contraseña incorrectos").assertDoesNotExist()
        compose.onNodeWithText("Correo").assertExists()
    }

    @Test
    fun aStoredSessionThatTheServerRefusesIsDropped() {
        prefs.saveSession("caducada", "ana@correo.example", "driver", "Ana", "SV")
        awaitSettled(launch())
        compose.waitForIdle()
        // The refused session is cleared and the app falls back to sign-in instead of onboarding.
        assertFalse(prefs.hasSession())
        compose.onNodeWithText("Correo").assertExists()
        compose.onNodeWithText("Paso 1 de 4").assertDoesNotExist()
    }

    /** An account whose [count] vehicles were set up on another phone; the last one is bound to it. */
    private fun vehiclesOnAnotherPhone(email: String, count: Int): String {
        val token = account(email)
        val other = api.registerDevice(token, "Otro teléfono", "otro-android-id")
        // Each vehicle is created for the other phone's device id.
        repeat(count) {
            api.request("POST", "/api/me/vehicles", JSONObject().put("brandSlug", "toyota").put("deviceId", other.deviceId), token)
        }
        return token
    }

    @Test
    fun signInRebindsTheVehicleOfAnotherPhoneOnlyWhenItIsTheAccountsOnlyOne() {
        val one = vehiclesOnAnotherPhone("ana@correo.example", 1)
        val two = vehiclesOnAnotherPhone("luis@correo.example", 2)
        signIn("ana@correo.example").use { awaitSettled(it) }
        // A single vehicle is moved to this phone's device id on sign-in.
        assertEquals(prefs.deviceId(), api.getUser(one).slots.single().deviceId)

        // Clears stored credentials so that the second sign-in starts as a fresh phone.
        prefs.clear()
        signIn("luis@correo.example").use { awaitSettled(it) }
        assertTrue(prefs.isDeviceRegistered())
        // With two vehicles, none is moved to this phone, although the phone still registers.
        assertTrue(api.getUser(two).slots.none { it.deviceId == prefs.deviceId() })
    }

    private companion object {
        /**
         * Meets the sign-in screen's password rules, so a sign-in with it is enabled.
         */
        const val PASSWORD = "secreta123"
    }
}
