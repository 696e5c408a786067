package app.api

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
 */
class ApiClient(
    private val baseUrl: String,
    private val token: String?,
    private val deviceId: String?,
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

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
