/*
 * Exercises ApiClient against a StandInBackend: an account is registered, logged into and read
 * back, a phone is registered as a device whose licence stays refused until a vehicle slot is
 * bound to it, and trips are posted with the device's own credentials. Requests are built through
 * credentials and register, so every test signs up the same account on an empty backend. The
 * licence and plan JSON parsers are also checked on full and empty objects. The backend is stopped
 * after each test so no server outlives it.
 */
package app.api

import backend.StandInBackend
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parsing.parseLicense
import shared.parsePlan

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * JUnit creates one class instance per test, so each test gets its own backend with no
     * accounts in it.
     */
    private val backend = StandInBackend()
    private val api = ApiClient(backend.baseUrl)

    @After
    fun stopBackend() = backend.stop()

    /**
     * The default password is the one register uses, so a login without an argument succeeds and
     * any other value gives the 401 checked below.
     */
    private fun credentials(password: String = "secreto123") =
        JSONObject().put("email", "ana@example.com").put("password", password)

    private fun register() = api.request(
        "POST", "/api/auth/register", credentials().put("displayName", "Ana").put("country", "SV"), null,
    )

    @Test
    fun registerThenLogInAndReadTheAccount() {
        val id = register().getJSONObject("user").getString("id")
        val token = api.request("POST", "/api/auth/login", credentials(), null).getString("token")
        val account = api.getUser(token)
        assertEquals(UserProfile(id, "ana@example.com", "Ana", "SV", "driver"), account.user)
        assertEquals(emptyList<Slot>(), account.slots)
        assertTrue(account.supportLink.startsWith("https://"))

        val wrong = assertThrows(ApiException::class.java) {
            api.request("POST", "/api/auth/login", credentials("otra-clave"), null)
        }
        assertEquals(401, wrong.code)
        assertEquals("Correo o contraseña incorrectos", wrong.message)
        // An unknown token is refused with the same 401 code as a wrong password.
        assertEquals(401, assertThrows(ApiException::class.java) { api.getUser("unknown") }.code)
    }

    @Test
    fun deviceGetsARefusedLicenceItsVehicleAndStoresTrips() {
        val token = register().getString("token")
        val reg = api.registerDevice(token, "Pixel", "android-1")
        assertNull(reg.slot)
        // This second client carries the device token and id, so getLicense and postTrips act as
        // the device rather than as the account.
        val device = ApiClient(backend.baseUrl, reg.token, reg.deviceId)
        val unbound = device.getLicense()
        // Before any vehicle names this device, the licence comes back refused with state
        // "expired", needsSetup true and no slotId.
        assertEquals(listOf(false, "expired", true, null), listOf(unbound.license.allowed, unbound.license.state, unbound.needsSetup, unbound.slotId))

        val vehicle = JSONObject().put("brandSlug", "kia").put("modelSlug", "rio").put("deviceId", reg.deviceId)
            .put("costs", JSONObject().put("pricePerGallon", 4.1))
        // Posting the vehicle with the device id binds the new slot to that device; the slugs
        // "kia" and "rio" come back as the display names "Kia" and "Rio".
        val slotId = api.request("POST", "/api/me/vehicles", vehicle, token).getString("id")
        val slot = api.getUser(token).slots.single()
        assertEquals(listOf(slotId, "Kia", "Rio", reg.deviceId, 4.1, false), listOf(slot.id, slot.brandName, slot.modelName, slot.deviceId, slot.pricePerGallon, slot.plan.allowed))
        val bound = device.getLicense()
        // Once bound, needsSetup turns false and slotId names the new slot, yet allowed stays
        // false, as the slot's plan above is not allowed.
        assertEquals(listOf(false, false, slotId), listOf(bound.license.allowed, bound.needsSetup, bound.slotId))
        // the same phone registered again keeps its device and gets its vehicle back
        assertEquals(slotId, api.registerDevice(token, "Pixel", "android-1").slot?.id)

        device.postTrips(JSONArray().put(JSONObject().put("id", "t1").put("fare", 3.5)))
        assertEquals(listOf("t1"), backend.trips(reg.deviceId).map { it.getString("id") })
        // A trip without an "id" gets the whole batch refused with 422, thrown as HttpException
        // rather than ApiException.
        val refused = assertThrows(HttpException::class.java) { device.postTrips(JSONArray().put(JSONObject().put("fare", 2))) }
        assertEquals(422, refused.code)
    }

    @Test
    fun licenceAndPlanParsersOnFullAndMissingFields() {
        // Built from the same values as the JSON object below, so the plan parsed out of that
        // object must equal it.
        val plan = License(true, "active", "2030-01-01", "", 12)
        val full = JSONObject().put("allowed", true).put("state", "active").put("expiresAt", "2030-01-01").put("reason", "")
            .put("daysLeft", 12).put("bound", true).put("needsSetup", false).put("slotId", "s1")
            .put("supportWhatsapp", "+1").put("supportLink", "https://wa.me/1")
        assertEquals(DeviceLicense(plan, true, false, "s1", "+1", "https://wa.me/1"), parseLicense(full))
        // An empty object parses to License.UNKNOWN, bound and needsSetup false, a null slotId and
        // empty support strings.
        assertEquals(DeviceLicense(License.UNKNOWN, false, false, null, "", ""), parseLicense(JSONObject()))
        assertEquals(plan, parsePlan(full))
        // With only a state present, allowed defaults to false, the strings to empty and the last
        // number to 0; a null object gives License.UNKNOWN.
        assertEquals(License(false, "trial", "", "", 0), parsePlan(JSONObject().put("state", "trial")))
        assertEquals(License.UNKNOWN, parsePlan(null))
    }
}
