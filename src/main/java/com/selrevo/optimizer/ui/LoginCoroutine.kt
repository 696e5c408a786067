/*
 * Logs in by posting the trimmed email and the password, then builds a profile from the reply,
 * with role defaulting to driver. It saves the session, then loads the user session, registers the
 * device, restores the vehicle, refreshes the license when the device is registered, and runs
 * onDone on the main thread.
 */
package com.selrevo.optimizer.ui

import org.json.JSONObject
import app.api.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun AppViewModel.loginCoroutine(email: String, password: String, onDone: () -> Unit) {
        val body = JSONObject().put("email", email.trim()).put("password", password)
        val resp = api.request("POST", "/api/auth/login", body,null)
        val token = resp.optString("token")
        val u = resp.optJSONObject("user") ?: JSONObject()
        val user = UserProfile(
            u.optString("id"), u.optString("email"),
            u.optString("displayName"), u.optString("country"),
            u.optString("role", "driver"),
        )
        // A missing or blank token throws here, before any preferences or UI state are written.
        if (token.isBlank()) throw IllegalArgumentException("el servidor no devolvió token")
        prefs.saveSession(token, user.email, user.role, user.displayName, user.country)
        uiStateMutable.update { it.copy(user = user, error = null) }
        loadUserSession()
        val userSlot = uiStateMutable.value.slot
        val deviceRegistered = registerDevice()
        restoreVehicle(userSlot, deviceRegistered)
        if (prefs.isDeviceRegistered()) refreshLicense()
        updateStep(prefs.token(), prefs.deviceId())
        withContext(Dispatchers.Main) { onDone() }
}
