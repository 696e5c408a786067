/*
 * Checks ProfileJson's two jobs: turning a VehicleProfile into JSON and back, and judging a stored
 * licence JSON. Missing profile fields take defaults and text that is not JSON gives null. A
 * licence counts as allowed only when its allowed flag is true and the checking time lies from
 * checkedAt up to checkedAt plus MAX_OFFLINE_LICENSE_AGE_MS, both ends included.
 */
package com.selrevo.optimizer.data

import com.selrevo.optimizer.profit.VehicleProfile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileJsonTest {
    @Test
    fun profileRoundTripsAndMissingFieldsTakeDefaults() {
        val p = VehicleProfile("Kia", "Rio", 2020, 1400, 4.2, 45.0, 0.04, 12.0, 5.0, 2.5, 7.0)
        assertEquals(p, ProfileJson.fromJson(ProfileJson.toJson(p)))
        // Missing strings become empty, year 0, commissionPct 10.0 and kmPerGallon NaN, while the
        // given brand and price are kept.
        val partial = ProfileJson.fromJson("""{"brand":"Kia","pricePerGallon":4}""")!!
        assertEquals("", partial.model)
        assertEquals(0, partial.year)
        assertEquals(10.0, partial.commissionPct, 0.0)
        assertTrue(partial.kmPerGallon.isNaN())
        assertNull(ProfileJson.fromJson("not json"))
    }

    @Test
    fun licenceAllowedOnlyWhileFreshAndNotFromTheFuture() {
        val checkedAt = 1_000L
        val ok = JSONObject().put("allowed", true).put("state", "active").put("checkedAt", checkedAt).toString()
        // Exactly max age after the check is still allowed, one ms later is not, and one ms before
        // checkedAt, a clock behind the check, is refused too.
        assertTrue(ProfileJson.licenseAllowed(ok, checkedAt + ProfileJson.MAX_OFFLINE_LICENSE_AGE_MS))
        assertFalse(ProfileJson.licenseAllowed(ok, checkedAt + ProfileJson.MAX_OFFLINE_LICENSE_AGE_MS + 1))
        assertFalse(ProfileJson.licenseAllowed(ok, checkedAt - 1))
        val refused = JSONObject(ok).put("allowed", false).toString()
        assertFalse(ProfileJson.licenseAllowed(refused, checkedAt))
        assertFalse(ProfileJson.licenseAllowed(null))
        // licenseState gives the stored state, or "unknown" when the object has none.
        assertEquals("active", ProfileJson.licenseState(ok))
        assertEquals("unknown", ProfileJson.licenseState("{}"))
    }
}
