package com.selrevo.optimizer.ui

import app.api.License
import app.api.Slot
import app.api.UserProfile

/** Estado único observado por la UI. */
data class UiState(
    val loading: Boolean,            // arranque: restaurando sesión guardada
    val user: UserProfile?,          // cuenta global (hay sesión)
    val slot: Slot?,                 // vehículo del usuario (null ⇒ sin vehículo)
    val license: License,
    val needsSetup: Boolean,
    val deviceRegistered: Boolean,
    val deviceId: String?,
    val planPriceUSD: Double,
    val trialDays: Int,
    val supportWhatsapp: String,
    val supportLink: String,
    val error: String?,
    val message: String?,
)
