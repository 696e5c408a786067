package com.selrevo.optimizer.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import app.api.ApiClient
import com.selrevo.optimizer.Credentials
import com.selrevo.optimizer.data.AppDatabase
import com.selrevo.optimizer.data.ProfileJson
import com.selrevo.optimizer.profit.VehicleProfile
import com.selrevo.optimizer.ui.screens.TripKmInputLambda
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CostsStepTest : OnboardingUiTest() {
    /**
     * The number of litres in one US gallon; a price typed per litre is stored per gallon through
     * this factor.
     */
    private val litersPerGallon = 3.785411784

    /** On the costs step for [model] of Toyota, picked on the model step. */
    private fun onCosts(model: String = "Corolla") = onModels().also {
        tap(model, substring = true)
        tap("Continuar")
        awaitText("Paso 3 de 4")
    }

    private fun vehicles() = ApiClient(backend.baseUrl).getUser(token).slots

    private fun price(text: String) = compose.onNode(hasSetTextAction()).performTextInput(text)

    @Test
    fun continuingSavesTheVehicleAndTheLocalProfileAndOpensThePermissions() {
        onCosts()
        tap("Por litro")
        price("1.5")
        // 54.89 km per gallon divided by 3.785 litres is about 14.5 km per litre.
        compose.onNodeWithText("Tu carro hace unos 14.5 km con un litro.").assertExists()
        tap("Cortos", substring = true)
        tap("Continuar")
        awaitText("Paso 4 de 4")

        val v = vehicles().single()
        val prefs = Credentials(ctx)
        // The saved vehicle is bound to this phone's device id, and its server id is what the app
        // keeps as slot_id.
        assertEquals(listOf("toyota", "corolla", true, prefs.deviceId(), v.id), listOf(v.brandSlug, v.modelSlug, v.usedDefaults, v.deviceId, prefs.sharedPrefs.getString("slot_id", null)))
        assertEquals(listOf(1.5 * litersPerGallon, 54.89, 4.0), listOf(v.pricePerGallon, v.kmPerGallon, v.assumedTripKm))
        val dao = AppDatabase.get(ctx).configDao()
        val profile = runBlocking { dao.get("vehicle_profile") }!!.valueJson
        // Year and engine size are stored as 0, commission as 10, and the hourly rate and minimum
        // fare as 0.0; choosing short trips sets the assumed trip to 4 km.
        assertEquals(VehicleProfile("Toyota", "Corolla", 0, 0, 1.5 * litersPerGallon, 54.89, 0.05, 10.0, 0.0, 0.0, 4.0), ProfileJson.fromJson(profile))
        assertEquals(AppViewModel.MARKETPLACE_PACKAGE, runBlocking { dao.get("target_package") }!!.valueJson)
    }

    @Test
    fun aLitrePriceIsKeptPerGallonAndEachUnitShowsTheOther() {
        onCosts()
        tap("Por litro")
        price("2")
        // 2 per litre times 3.785 litres is 7.57 per gallon; switching units puts that figure in
        // the field and shows the litre price back.
        compose.onNodeWithText("Eso equivale a RD$7.57 por galón.").assertExists()
        tap("Por galón")
        compose.onNodeWithText("7.57").assertExists()
        compose.onNodeWithText("Eso equivale a RD$2.00 por litro.").assertExists()
    }

    @Test
    fun theCostPerKmIsThePricePerGallonOverTheKmPerGallon() {
        onCosts("Hilux") // 35.96 km per gallon
        compose.onNodeWithText("CADA KILÓMETRO TE CUESTA").assertDoesNotExist()
        price("359.6")
        // 359.6 / 35.96 gives 10 per km, so a 10 km trip costs 100.
        compose.onNodeWithText("RD$10.000 por km").assertExists()
        compose.onNodeWithText("Si un viaje de 10 km te paga menos de RD$100.00", substring = true).assertExists()
    }

    @Test
    fun aTypedTripLengthCountsFromHalfAKmTo500() {
        val text = mutableStateOf("")
        val km = mutableStateOf(7.0)
        val input = TripKmInputLambda(text, km)
        // The cases run in order on the same state, so an entry that does not count keeps the
        // previous value: "0,4" leaves 7.0 in place.
        for ((typed, expected) in listOf("0,4" to 7.0, "0.5" to 0.5, "500" to 500.0, "500.1" to 500.0, "12 km" to 12.0)) {
            // In a snapshot of its own: a write to the global one from outside any screen would wait
            // for a main-looper turn that never comes, and the next test's compose would never idle.
            Snapshot.withMutableSnapshot { input(typed) }
            assertEquals(typed, expected, km.value, 0.0)
        }
        // After "12 km" the text state holds only the number, without the unit.
        assertEquals("12", text.value)
    }

    @Test
    fun anExistingVehicleIsUpdatedRatherThanAddedTo() {
        signedIn()
        val body = JSONObject().put("brandSlug", "nissan").put("modelSlug", "versa")
            .put("deviceId", Credentials(ctx).deviceId())
        // A vehicle bound to this phone exists before the app starts; finishing the step must
        // update it in place and keep this id.
        val id = ApiClient(backend.baseUrl).request("POST", "/api/me/vehicles", body, token).getString("id")
        start()
        awaitText("Toyota")
        tap("Toyota")
        awaitText("Corolla", substring = true)
        tap("Corolla", substring = true)
        tap("Continuar")
        awaitText("Paso 3 de 4")
        price("250")
        tap("Continuar")
        awaitText("Paso 4 de 4")
        val v = vehicles().single()
        assertEquals(listOf(id, "corolla", 250.0), listOf(v.id, v.modelSlug, v.pricePerGallon))
    }

    @Test
    fun aFailedSaveShowsTheErrorAndStaysOnTheStep() {
        onCosts()
        price("250")
        // The outage starts after the price is typed, so only the save on Continuar fails.
        backend.outage = true
        tap("Continuar")
        awaitText("Servicio no disponible")
        compose.onNodeWithText("Paso 3 de 4").assertExists()
    }
}
