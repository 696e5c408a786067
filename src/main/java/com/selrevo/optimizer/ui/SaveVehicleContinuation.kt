/*
 * Sends the vehicle form to the API. It creates a new vehicle when UI state has no slot and
 * patches the existing one otherwise. The server's reply becomes the new slot and license and is
 * saved locally. Only then is onDone called on Main and the license refreshed.
 */
package com.selrevo.optimizer.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.support.CommonHelpers
import org.json.JSONObject

/**
 * Cria ou atualiza o veículo do utilizador na API e atualiza o estado.
 */
internal suspend fun saveVehicleContinuation(
    viewModel: AppViewModel,
    onDone: () -> Unit
) {
    // Fails before any request if no user_token is stored; the message reaches reportError through
    // the launcher.
    val token = viewModel.prefs.sharedPrefs.getString("user_token", null) ?: error("inicia sesión primero")
    val form = viewModel.vehicleForm.value
    // The label joins brand and model with a space and is trimmed. commissionPct is fixed at 10.0.
    // A trip length of 0 or less is sent as 6.0, for example tripKm -1 gives 6.0. deviceId is
    // added only when prefs holds one.
    val body = JSONObject()
        .put("label", "${form.brandName} ${form.modelName}".trim())
        .put("brandSlug", form.brandSlug)
        .put("modelSlug", form.modelSlug)
        .put("year", form.year)
        .put("bodyType", form.bodyType)
        .put("usedDefaults", form.usedDefaults)
        .apply { viewModel.prefs.deviceId()?.let { put("deviceId", it) } }
        .put(
            "costs",
            JSONObject()
                .put("pricePerGallon", form.pricePerGallon)
                .put("kmPerGallon", form.kmPerGallon)
                .put("wearPerKm", form.wearPerKm)
                .put("commissionPct", 10.0)
                .put(
                    "assumedTripKm",
                    form.tripKm.takeIf { it > 0.0 } ?: 6.0
                )
        )
    // A null slot means POST to create a vehicle; otherwise the request is a PATCH on that slot's
    // id.
    val slot = viewModel.uiStateMutable.value.slot
    val serverVehicle = if (slot == null) {
        CommonHelpers.parseVehicleProfile(viewModel.api.request("POST", "/api/me/vehicles", body, token))
    } else {
        CommonHelpers.parseVehicleProfile(
            viewModel.api.request("PATCH", "/api/me/vehicles/${slot.id}", body, token)
        )
    }
    // The saved id comes from the server reply, so a newly created vehicle's id is kept for later
    // calls.
    viewModel.prefs.saveSlotId(serverVehicle.id)
    viewModel.uiStateMutable.update {
        // The license is taken from the returned vehicle's plan in the same state update.
        it.copy(slot = serverVehicle, license = serverVehicle.plan)
    }
    viewModel.persistDraftProfile(form, serverVehicle)
    // refreshLicense runs after onDone, so a failure there is still reported but does not stop
    // onDone.
    withContext(Dispatchers.Main) { onDone() }
    viewModel.refreshLicense()
}
