package app.api

import app.support.CommonHelpers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parsing.parseLicense
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Every call is blocking through execute(), so it runs on the calling thread and reports failures
 * as IOException.
 * request() also reports an answer outside 2xx as ApiException.
 */
class ApiClient(
    private val baseUrl: String,
    private val token: String? = null,
    private val deviceId: String? = null,
) {

    /**
     * Only postJson reads this flag. Setting it stops later posts, but not GETs or a post already
     * executing.
     */
    val cancelled: AtomicBoolean = AtomicBoolean(false)


    @Throws(IOException::class, JSONException::class)
    fun getLatestVersion(): JSONObject {

        val request = Request.Builder()

            .url("${baseUrl.removeSuffix("/")}/api/app/latest")

            .build()

        client.newCall(request).execute().use { resp ->

            val body = resp.body?.string() ?: ""

            if (resp.isSuccessful) return JSONObject(body)

            throw IOException("GET app/latest failed: HTTP ${resp.code}")
        }

    }

    @Throws(IOException::class, JSONException::class)
    fun getLicense(): DeviceLicense {
        // A null token fails here before any request is sent. getLatestVersion needs no token.
        val tk = token ?: throw IOException("no token available")
        val dev = getDeviceId()
        val req = Request.Builder()
            .url("${baseUrl.removeSuffix("/")}/api/devices/$dev/license")
            .header("Authorization", "Bearer $tk")
            .build()

        client.newCall(req).execute().use { resp ->

            val body = resp.body?.string() ?: ""

            if (resp.isSuccessful) return parseLicense(JSONObject(body))

            throw IOException("GET license failed: HTTP ${resp.code}")
        }
    }

    /**
     * This is initialised during construction, before any method can run, even though it is
     * declared after them.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    /**
     * A blank id counts as missing, so no URL is built with an empty path segment.
     */
    private fun getDeviceId(): String =
        deviceId?.takeIf { it.isNotBlank() } ?: throw IOException("no device id available")

    @Throws(IOException::class)
    private fun postJson(path: String, json: String) {
        // Don't start new requests once a cancellation has been requested.
        if (cancelled.get()) throw IOException("request cancelled")
        val tk = token ?: throw IOException("no token available")
        val req = Request.Builder()
            .url("${baseUrl.removeSuffix("/")}$path")
            .header("Authorization", "Bearer $tk")
            .post(json.toRequestBody(JSON_MEDIA_TYPE))
            .build()
        // Check again: cancellation may have been requested while the call was being built.
        val call = client.newCall(req)
        if (cancelled.get()) {
            call.cancel()
            throw IOException("request cancelled")
        }
        // Any status outside 2xx throws HttpException. Callers that catch IOException also catch
        // it.
        call.execute().use { resp ->
            if (resp.isSuccessful) return
            val code = resp.code
            // Carry the status code so callers can react to it.
            throw HttpException(code, "POST $path failed: HTTP $code")
        }
    }

    @Throws(IOException::class)
    fun postLocation(object_: JSONObject) {
        val dev = getDeviceId()
        postJson("/api/devices/$dev/location", object_.toString())
    }

    @Throws(IOException::class, JSONException::class)
    fun postTrips(array: JSONArray) {
        val dev = getDeviceId()
        // The array is wrapped, giving a body like {"trips": [...]}.
        val json = JSONObject().put("trips", array).toString()
        postJson("/api/devices/$dev/trips", json)
    }

    /**
     * Sends one JSON request with an optional Bearer token and returns the JSON answer. Any status
     * outside 2xx throws ApiException with the server's "error" text.
     */
    @Throws(IOException::class, JSONException::class, ApiException::class)
    fun request(method: String, path: String, body: JSONObject?, token: String?): JSONObject {
        val req = Request.Builder()
            .url("${baseUrl.removeSuffix("/")}$path")
            .method(method, body?.toString()?.toRequestBody(JSON_MEDIA_TYPE))
        if (token != null) req.header("Authorization", "Bearer $token")
        client.newCall(req.build()).execute().use { resp ->
            val text = resp.body?.string() ?: ""
            if (resp.isSuccessful) return JSONObject(text)
            val error = runCatching { JSONObject(text).optString("error") }.getOrNull().orEmpty()
            throw ApiException(resp.code, error.ifBlank { "$method $path failed: HTTP ${resp.code}" })
        }
    }

    fun request(path: String, token: String?): JSONObject = request("GET", path, null, token)

    fun getJson(path: String, token: String?): JSONObject = request(path, token)

    /** The signed-in account: the user, their vehicles, the plan's price and trial, support contact. */
    fun getUser(token: String): UserAccount {
        val o = request("/api/me", token)
        val u = o.optJSONObject("user") ?: JSONObject()
        val slots = o.optJSONArray("slots") ?: JSONArray()
        return UserAccount(
            UserProfile(u.optString("id"), u.optString("email"), u.optString("displayName"),
                u.optString("country"), u.optString("role", "driver")),
            List(slots.length()) { CommonHelpers.parseVehicleProfile(slots.getJSONObject(it)) },
            o.optDouble("planPriceUsd", 0.0),
            o.optInt("trialDays"),
            o.optString("supportWhatsapp"),
            o.optString("supportLink"),
        )
    }

    /** Registers this phone for the account; the answer carries the device's own token. */
    fun registerDevice(token: String, name: String, androidId: String): DeviceRegistration {
        val body = JSONObject().put("name", name).put("androidId", androidId)
        val o = request("POST", "/api/devices/register", body, token)
        return DeviceRegistration(o.getString("deviceId"), o.getString("token"), o.optJSONObject("slot")?.let(CommonHelpers::parseVehicleProfile))
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
