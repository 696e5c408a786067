package com.selrevo.optimizer.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.api.ApiClient
import com.selrevo.optimizer.Credentials
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Onboarding from a signed-in start: the app restores the session and opens the brand step. A phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
abstract class OnboardingUiTest : AppUiTest() {
    /**
     * Set by signedIn; reading it before that call throws.
     */
    protected lateinit var token: String
    protected fun start() = launch()

    /** Registers an account and this phone on the stand-in and stores the session, as sign-in does. */
    protected fun signedIn() {
        val api = ApiClient(backend.baseUrl)
        val body = JSONObject().put("email", "ana@example.com").put("password", "secreto123")
            .put("displayName", "Ana").put("country", "DO")
        token = api.request("POST", "/api/auth/register", body, null).getString("token")
        val reg = api.registerDevice(token, "Phone", "android-1")
        // Stores both the session and the registration the way sign-in does, so the launched app
        // skips the sign-in screen.
        Credentials(ctx).apply {
            saveSession(token, "ana@example.com", "driver", "Ana", "DO")
            saveRegistration(backend.baseUrl, reg.deviceId, reg.token, "Phone", "android-1")
        }
    }

    /** Signed in, on the brand step with the brands loaded. */
    protected fun onBrands(): ActivityScenario<MainActivity> {
        signedIn()
        return start().also { awaitText("Toyota") }
    }

    /** On the model step of [brand], its models loaded. */
    protected fun onModels(brand: String = "Toyota", model: String = "Corolla") = onBrands().also {
        compose.onNodeWithText(brand).performClick()
        // Models load after the brand tap, and waiting for one keeps later taps from running
        // against an empty list.
        awaitText(model, substring = true)
    }

    protected fun vm(app: ActivityScenario<MainActivity>): AppViewModel {
        lateinit var vm: AppViewModel
        // onActivity runs the block on the main thread before it returns, so vm is set when it is
        // read.
        app.onActivity { vm = ViewModelProvider(it)[AppViewModel::class.java] }
        return vm
    }

    /**
     * Scrolls first because on the phone-sized screen the target may lie below the visible area.
     */
    protected fun tap(text: String, substring: Boolean = false) =
        compose.onNodeWithText(text, substring).performScrollTo().performClick()
}

@RunWith(RobolectricTestRunner::class)
class BrandAndModelStepsTest : OnboardingUiTest() {
    @Test
    fun searchingAndTappingABrandOpensItsModels() {
        val app = onBrands()
        compose.onNodeWithText("Paso 1 de 4").assertExists()
        // Typing "toy" filters the brand list, so Nissan disappears while Toyota stays.
        compose.onNode(hasSetTextAction()).performTextInput("toy")
        compose.onNodeWithText("Nissan").assertDoesNotExist()
        compose.onNodeWithText("Toyota").performClick()
        awaitText("Paso 2 de 4")
        awaitText("Hilux", substring = true)
        // The tap records the brand's slug in the form.
        assertEquals("toyota", vm(app).form.value.brandSlug)
    }

    @Test
    fun pickingAModelAndContinuingOpensTheCosts() {
        onModels()
        tap("Corolla", substring = true)
        // The card now names the model instead of the factory-data line.
        compose.onNodeWithText("Datos estándar de fábrica").assertDoesNotExist()
        // One node is the model in the list and the other is the card that now names it.
        compose.onAllNodesWithText("Corolla", substring = true).assertCountEquals(2)
        tap("Continuar")
        awaitText("Paso 3 de 4")
    }

    @Test
    fun notKnowingTheDataTakesABodyTypeAndShowsItsSilhouette() {
        onModels()
        tap("Corolla", substring = true)
        tap("No sé los datos de mi carro", substring = true)
        tap("SUV")
        compose.onNodeWithText("Datos estándar de fábrica").assertExists()
        // Choosing SUV brings back the factory-data line and a silhouette labelled with that body
        // type.
        compose.onNodeWithContentDescription("Silueta de suv").assertExists()
        tap("Continuar")
        awaitText("Paso 3 de 4")
    }

    @Test
    fun theBrandSearchIgnoresCaseAndSurroundingSpaces() {
        onBrands()
        val field = compose.onNode(hasSetTextAction())
        // Leading and trailing spaces and mixed case still match Kia.
        field.performTextInput("  kIA ")
        compose.onNodeWithText("Kia").assertExists()
        compose.onNodeWithText("Toyota").assertDoesNotExist()
        field.performTextClearance()
        field.performTextInput("zzz")
        // A query with no match shows a message that quotes it.
        compose.onNodeWithText("No encontramos \"zzz\"").assertExists()
    }

    @Test
    fun aFailedBrandLoadShowsTheErrorAndClosingItLoadsAgain() {
        signedIn()
        // The outage is on from launch, so both the session restore and the brand load fail.
        backend.outage = true
        start()
        awaitText("Paso 1 de 4")
        // the failed session restore already shows the same text: wait for the brand load to end
        awaitText("No encontramos", substring = true)
        awaitText("Servicio no disponible")
        compose.onNodeWithText("Toyota").assertDoesNotExist()
        // Closing the error after the outage ends starts a new brand load.
        backend.outage = false
        compose.onNodeWithText("Cerrar").performClick()
        awaitText("Toyota")
    }

    @Test
    fun continuingNeedsAModelOrNotKnowingAndBackReturnsToTheBrands() {
        onModels()
        val next = compose.onNodeWithText("Continuar")
        next.assertIsEnabled() // "don't know" starts checked while the draft has no model
        // Unchecking "don't know" with no model picked disables Continuar until Hilux is chosen.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        next.assertIsNotEnabled()
        tap("Hilux", substring = true)
        next.assertIsEnabled()
        tap("Volver a las marcas")
        awaitText("Paso 1 de 4")
    }

    @Test
    fun aModelCopiesItsCatalogData() {
        val app = onModels()
        tap("Hilux", substring = true)
        val d = vm(app).form.value
        // Picking Hilux copies its slug, name and pickup body type into the form and marks the
        // figures as defaults.
        assertEquals(listOf("hilux", "Hilux", "pickup", true), listOf(d.modelSlug, d.modelName, d.bodyType, d.usedDefaults))
        // The factory figures follow as well: 35.96 km per gallon and 0.07 wear per km.
        assertEquals(listOf(35.96, 0.07), listOf(d.kmPerGallon, d.wearPerKm))
    }
}
