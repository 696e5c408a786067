/*
 * Opens the vehicle form from home's "Editar" with factory data off and checks that AppViewModel's
 * form copies the server's vehicle field by field. It then changes the fuel price, saves, and
 * waits until both the backend's vehicle and the local profile carry the new price. serverVehicle
 * reads the session's only vehicle from the backend. localProfile decodes the stored
 * "vehicle_profile" row, or gives null when there is none.
 */
package com.selrevo.optimizer.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.ProfileJson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The vehicle screen: from home's "Editar", edit the costs and save the vehicle. */
@RunWith(RobolectricTestRunner::class)
class VehicleScreenTest : SignedInTest() {
    private fun serverVehicle() =
        ApiClient(backend.baseUrl).getUser(Credentials(ctx).sharedPrefs.getString("user_token", null)!!).slots.single()

    private fun localProfile() = runBlocking { AppDatabase.get(ctx).configDao().get("vehicle_profile") }
        ?.let { ProfileJson.fromJson(it.valueJson) }

    @Test
    fun editingTheFuelPriceSavesTheVehicleEverywhere() {
        // factory data switched off, though the catalog knows the consumption
        seedSession(usedDefaults = false)
        val app = launchHome()
        tap("Editar")
        awaitText("Guardar cambios")
        // the form starts as a copy of the vehicle
        val slot = serverVehicle()
        val draft = app.vm().form.value
        assertEquals(listOf(slot.brandSlug, slot.brandName, slot.modelSlug, slot.modelName, slot.bodyType),
            listOf(draft.brandSlug, draft.brandName, draft.modelSlug, draft.modelName, draft.bodyType))
        assertEquals(listOf(slot.usedDefaults, slot.pricePerGallon, slot.kmPerGallon, slot.wearPerKm, slot.assumedTripKm),
            listOf(draft.usedDefaults, draft.pricePerGallon, draft.kmPerGallon, draft.wearPerKm, draft.tripKm))
        // The price field is found by the seeded pricePerGallon, 4.25. Once cleared, it is matched
        // again by its empty text.
        compose.onNode(hasSetTextAction() and hasText("4.25")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("")).performTextInput("5.10")
        tap("Guardar cambios")
        // Polls both the server and the local store for up to 20 seconds. 5.10 parses as 5.1.
        compose.waitUntil(20_000) { serverVehicle().pricePerGallon == 5.1 && localProfile()?.pricePerGallon == 5.1 }
        // The seeded consumption, 54.89, must come through the save unchanged even with factory
        // data off.
        assertEquals(54.89, localProfile()!!.kmPerGallon, 1e-9)
        compose.onNodeWithText("Volver al inicio").performClick()
        // Home then shows the new price with two decimals.
        awaitText("\$5.10 por galón", substring = true)
    }
}
