/*
 * Registers a new account through the API, saves the returned session and puts the profile into UI
 * state, then runs the follow-up sync calls. It runs on whatever dispatcher calls it;
 * registerLaunchContinuation runs it on IO and sends any thrown error to reportError.
 */
package com.selrevo.optimizer.ui

import app.api.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Regista o utilizador na API, guarda a sessão e atualiza o estado.
 */
internal suspend fun registerContinuation(
    viewModel: AppViewModel,
    email: String,
    password: String,
    displayName: String,
    country: String,
    onDone: () -> Unit
) {
    // Email, display name and country are trimmed; the password is sent exactly as typed.
    val body = JSONObject()
        .put("email", email.trim())
        .put("password", password)
        .put("displayName", displayName.trim())
        .put("country", country.trim())
    // The last argument is null here, while the vehicle calls pass the stored token.
    val response = viewModel.api.request("POST", "/api/auth/register", body, null)
    val token = response.optString("token")
    // A missing user object becomes an empty one, so each field below takes its optString default
    // instead of failing.
    val userObj = response.optJSONObject("user") ?: JSONObject()
    val user = UserProfile(
        id = userObj.optString("id"),
        email = userObj.optString("email"),
        displayName = userObj.optString("displayName"),
        country = userObj.optString("country"),
        role = userObj.optString("role", "driver")
    )
    // This is checked before anything is saved, so a blank token leaves prefs and UI state
    // unchanged, and the exception goes to the caller's catch.
    if (token.isBlank()) throw IllegalArgumentException("el servidor no devolvió token")
    viewModel.prefs.saveSession(token, user.email, user.role, user.displayName, user.country)
    viewModel.uiStateMutable.update { it.copy(user = user) }
    // onDone runs on Main before the remaining sync steps, so an error in those steps is still
    // reported after onDone has already run.
    withContext(Dispatchers.Main) { onDoneNotifyContinuation(onDone) }
    viewModel.loadUserSession()
    viewModel.registerDevice()
    // Token and device id are read from prefs at this point, after the earlier steps have run.
    viewModel.updateStep(viewModel.prefs.token(), viewModel.prefs.deviceId())
}
