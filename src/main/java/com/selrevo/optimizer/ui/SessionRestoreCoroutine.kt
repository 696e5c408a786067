/*
 * Rebuilds UI state at startup from stored preferences: a cached profile, the device registration
 * flag and the device id, with the slot cleared. It then loads the user session if one exists,
 * refreshes the license for a registered device, restores the vehicle, and clears loading before
 * updating the step.
 */
package com.selrevo.optimizer.ui

import app.api.UserProfile
import kotlinx.coroutines.flow.update

suspend fun AppViewModel.sessionRestore() {
    val deviceId = prefs.deviceId()
    val slotId = prefs.sharedPrefs.getString("slot_id", null)
        uiStateMutable.update {
            val registered = prefs.isDeviceRegistered()
            // Perfil en caché reconstruido desde las preferencias guardadas
            val email = prefs.sharedPrefs.getString("user_email", null)
            // Without a stored email, user becomes null; otherwise the id is empty and the role
            // defaults to driver.
            val cachedUser = if (email != null) {
                UserProfile(
                    "", email,
                    prefs.sharedPrefs.getString("display_name", null) ?: "",
                    prefs.sharedPrefs.getString("user_country", null) ?: "",
                    prefs.sharedPrefs.getString("user_role", null) ?: "driver",
                )
            } else null
            it.copy(user = cachedUser, slot = null, deviceRegistered = registered, deviceId = deviceId)
        }
    if (prefs.hasSession()) loadUserSession()
        if (deviceId != null && prefs.isDeviceRegistered()) refreshLicense()
        val userSlot = uiStateMutable.value.slot
        if (restoreVehicle(userSlot, null))
            refreshLicense()
        uiStateMutable.update { it.copy(loading = false) }
        updateStep(prefs.token(), prefs.deviceId())
}
