/*
 * Maps a VehicleProfile to and from org.json objects and reads cached license JSON, whose stored
 * entries are named by the three keys below. Parsing is lenient: readers fall back to defaults or
 * a safe answer rather than throwing, while writers may throw JSONException.
 */
package com.selrevo.optimizer.data

import com.selrevo.optimizer.profit.VehicleProfile
import org.json.JSONException
import org.json.JSONObject

/** JSON form of the vehicle profile and of the cached license state. */
object ProfileJson {
    const val KEY_PROFILE = "vehicle_profile"
    const val KEY_LICENSE = "license_state"
    const val KEY_TARGET_PACKAGE = "target_package"

    /** Longest age of a cached license check that still counts as allowed. */
    const val MAX_OFFLINE_LICENSE_AGE_MS = 3L * 24L * 60L * 60L * 1000L

    /**
     * Any failure, malformed text included, yields null instead of an exception.
     */
    fun fromJson(json: String): VehicleProfile? = try {
        fromJsonObject(JSONObject(json))
    } catch (_: Exception) { null }

    /**
     * Missing fields fall back: text to an empty string and ints to 0. pricePerGallon and
     * kmPerGallon become NaN, because optDouble has no default there, and commissionPct becomes
     * 10.0.
     */
    fun fromJsonObject(o: JSONObject): VehicleProfile = VehicleProfile(
        brand = o.optString("brand"),
        model = o.optString("model"),
        year = o.optInt("year"),
        engineCc = o.optInt("engineCc", 0),
        pricePerGallon = o.optDouble("pricePerGallon"),
        kmPerGallon = o.optDouble("kmPerGallon"),
        wearPerKm = o.optDouble("wearPerKm", 0.0),
        commissionPct = o.optDouble("commissionPct", 10.0),
        minHourlyRate = o.optDouble("minHourlyRate", 0.0),
        minTripAmount = o.optDouble("minTripAmount", 0.0),
        assumedTripKm = o.optDouble("assumedTripKm", 0.0),
    )

    /**
     * Allowed only if the flag is true, checkedAt is set, the check is not in the future and its
     * age is at most 259,200,000 ms. For example, checkedAt 1,000 and now 259,201,000 pass, but
     * one millisecond later fails.
     */
    fun licenseAllowed(licenseJson: String?, nowMs: Long = System.currentTimeMillis()): Boolean {
        if (licenseJson == null) return false
        return try {
            val obj = JSONObject(licenseJson)
            val checkedAt = obj.optLong("checkedAt", 0L)
            obj.optBoolean("allowed", false) &&
                checkedAt > 0L &&
                nowMs >= checkedAt &&
                nowMs - checkedAt <= MAX_OFFLINE_LICENSE_AGE_MS
        } catch (_: Exception) {
            false
        }
    }

    /**
     * A null, malformed or state-less value all give "unknown".
     */
    fun licenseState(licenseJson: String?): String {
        if (licenseJson == null) return "unknown"
        return try {
            JSONObject(licenseJson).optString("state", "unknown")
        } catch (_: Exception) {
            "unknown"
        }
    }

    /**
     * org.json rejects NaN or infinite doubles with JSONException, so a profile holding such a
     * value cannot be serialized.
     */
    @Throws(JSONException::class)
    fun toJson(profile: VehicleProfile): String = toJsonObject(profile).toString()

    @Throws(JSONException::class)
    fun toJsonObject(profile: VehicleProfile): JSONObject = JSONObject().apply {
        put("brand", profile.brand)
        put("model", profile.model)
        put("year", profile.year)
        put("engineCc", profile.engineCc)
        put("pricePerGallon", profile.pricePerGallon)
        put("kmPerGallon", profile.kmPerGallon)
        put("wearPerKm", profile.wearPerKm)
        put("commissionPct", profile.commissionPct)
        put("minHourlyRate", profile.minHourlyRate)
        put("minTripAmount", profile.minTripAmount)
        put("assumedTripKm", profile.assumedTripKm)
    }
}
