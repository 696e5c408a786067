/*
 * Stand-in for the app's backend, which no registry serves: an in-memory HTTP server built on the
 * JDK's com.sun.net.httpserver and org.json, started in-process by the tests and by the launcher on
 * 127.0.0.1 and a free port. It keeps accounts, sessions, devices, vehicles and uploaded trips in
 * memory, serves the catalog and the support page from catalog.json and support.json beside this
 * file, and draws a placeholder logo per brand and a placeholder silhouette per body type. As the
 * licence server it refuses every licence and plan it reports.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.UUID
import javax.imageio.ImageIO

class StandInBackend {
    private class Refused(val status: Int, message: String) : Exception(message)
    private class Account(val id: String, val email: String, val password: String, val displayName: String, val country: String, val createdAt: Instant)
    private class Device(val id: String, val owner: Account, val androidId: String)
    private class Vehicle(val id: String, val owner: Account, val fields: JSONObject)

    private val catalog = load("catalog.json")
    private val support = load("support.json")
    private val accounts = mutableMapOf<String, Account>() // by email
    private val sessions = mutableMapOf<String, Account>() // by session token
    private val devices = mutableMapOf<String, Device>() // by device id
    private val deviceTokens = mutableMapOf<String, Device>()
    private val vehicles = mutableMapOf<String, Vehicle>() // by vehicle id, in creation order
    private val trips = mutableMapOf<String, MutableMap<String, JSONObject>>() // device id -> trip id -> trip

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
        createContext("/") { handle(it) }
        start()
    }

    /** What the app's saved base URL points at, e.g. http://127.0.0.1:41234 */
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    /** For tests of the app's retries: while set, every request fails with HTTP 500. */
    @Volatile
    var outage = false

    /** The trips that POST /api/devices/{id}/trips stored for that device, in arrival order. */
    @Synchronized
    fun trips(deviceId: String): List<JSONObject> = trips[deviceId]?.values?.toList().orEmpty()

    private fun handle(ex: HttpExchange) {
        var status = 200
        val answer = try {
            if (outage) throw Refused(500, "Servicio no disponible")
            synchronized(this) { route(ex) }
        } catch (e: Refused) {
            status = e.status
            JSONObject().put("error", e.message)
        } catch (e: JSONException) {
            status = 400
            JSONObject().put("error", "Datos no válidos: ${e.message}")
        }
        val (type, bytes) = answer as? Pair<*, *> ?: ("application/json; charset=utf-8" to answer.toString().toByteArray())
        ex.responseHeaders.add("Content-Type", type as String)
        ex.sendResponseHeaders(status, (bytes as ByteArray).size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Any {
        val call = "${ex.requestMethod} ${ex.requestURI.path}"
        fun arg(pattern: String) = Regex(pattern).matchEntire(call)?.groupValues?.get(1)
        arg("GET /api/catalog/brands/([^/]+)/models")?.let { return models(it) }
        arg("GET /api/catalog/silhouettes/([^/]+)")?.let { return silhouette(it, ex.requestURI.query) }
        arg("GET /api/catalog/logos/([^/]+)\\.png")?.let { return logo(it) }
        arg("PATCH /api/me/vehicles/([^/]+)")?.let { return saveVehicle(account(ex), it, body(ex)) }
        arg("POST /api/me/vehicles/([^/]+)/bind")?.let {
            val a = account(ex)
            return vehicleOf(a, it).also { v -> bind(v, deviceOf(a, body(ex).getString("deviceId"))) }.let(::slot)
        }
        arg("GET /api/devices/([^/]+)/license")?.let { return license(device(ex, it)) }
        arg("POST /api/devices/([^/]+)/trips")?.let { return storeTrips(device(ex, it), body(ex)) }
        return when (call) {
            "POST /api/auth/register" -> register(body(ex))
            "POST /api/auth/login" -> login(body(ex))
            "GET /api/me" -> me(account(ex))
            "POST /api/me/vehicles" -> saveVehicle(account(ex), null, body(ex))
            "POST /api/devices/register" -> registerDevice(account(ex), body(ex))
            "GET /api/catalog/brands" -> JSONObject().put("brands", JSONArray(objects(catalog, "brands").map {
                JSONObject().put("slug", it.getString("slug")).put("brand", it.getString("name"))
                    .put("logo", "$baseUrl/api/catalog/logos/${it.getString("slug")}.png")
            }))
            "GET /api/catalog/body-types" -> JSONObject().put("bodyTypes", JSONArray(objects(catalog, "bodyTypes").map {
                JSONObject(it.toString()).put("url", "$baseUrl/api/catalog/silhouettes/${it.getString("slug")}.png")
            }))
            "GET /api/support" -> JSONObject(support, arrayOf("whatsapp", "whatsappLink", "email", "faq"))
            else -> throw Refused(404, "No existe: $call")
        }
    }

    // ----- accounts, sessions and devices -----

    private fun body(ex: HttpExchange) = JSONObject(ex.requestBody.readBytes().decodeToString())

    private fun bearer(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun account(ex: HttpExchange) = bearer(ex)?.let(sessions::get) ?: throw Refused(401, "Sesión no válida")

    private fun device(ex: HttpExchange, id: String): Device {
        val d = bearer(ex)?.let(deviceTokens::get) ?: throw Refused(401, "Dispositivo no autorizado")
        return d.takeIf { it.id == id } ?: throw Refused(403, "El token es de otro dispositivo")
    }

    private fun register(b: JSONObject): JSONObject {
        val email = b.optString("email").trim()
        val password = b.optString("password")
        if ("@" !in email) throw Refused(400, "Correo no válido")
        if (password.length < 8) throw Refused(400, "La contraseña debe tener al menos 8 caracteres")
        if (email in accounts) throw Refused(409, "Ya existe una cuenta con ese correo")
        val a = Account(newId(), email, password, b.optString("displayName").trim(), b.optString("country").trim(), Instant.now())
        accounts[email] = a
        return session(a)
    }

    private fun login(b: JSONObject): JSONObject {
        val a = accounts[b.optString("email").trim()]
        if (a == null || a.password != b.optString("password")) throw Refused(401, "Correo o contraseña incorrectos")
        return session(a)
    }

    private fun session(a: Account): JSONObject {
        val token = newId()
        sessions[token] = a
        return JSONObject().put("token", token).put("user", user(a))
    }

    private fun user(a: Account) = JSONObject().put("id", a.id).put("email", a.email)
        .put("displayName", a.displayName).put("country", a.country).put("role", "driver")

    private fun me(a: Account) = JSONObject().put("user", user(a))
        .put("slots", JSONArray(vehicles.values.filter { it.owner == a }.map(::slot)))
        .put("planPriceUsd", support.getDouble("planPriceUsd"))
        .put("trialDays", support.getInt("trialDays"))
        .put("supportWhatsapp", support.getString("whatsapp"))
        .put("supportLink", support.getString("whatsappLink"))

    /** The same phone (android id) of the same account keeps its device id and gets a new token. */
    private fun registerDevice(a: Account, b: JSONObject): JSONObject {
        val androidId = b.optString("androidId").ifBlank { throw Refused(400, "Falta androidId") }
        val d = devices.values.firstOrNull { it.owner == a && it.androidId == androidId }
            ?: Device(newId(), a, androidId).also { devices[it.id] = it }
        val token = newId()
        deviceTokens[token] = d
        return JSONObject().put("deviceId", d.id).put("token", token).put("slot", boundTo(d)?.let(::slot))
    }

    private fun deviceOf(a: Account, id: String) =
        devices[id]?.takeIf { it.owner == a } ?: throw Refused(400, "Dispositivo desconocido: $id")

    // ----- vehicles (slots) and the licence -----

    private fun saveVehicle(a: Account, id: String?, b: JSONObject): JSONObject {
        val existing = id?.let { vehicleOf(a, it) }
        val costs = b.optJSONObject("costs") ?: JSONObject()
        val set = JSONObject()
        for (k in listOf("label", "brandSlug", "modelSlug", "bodyType")) if (b.has(k)) set.put(k, b.getString(k))
        if (b.has("year")) set.put("year", b.getInt("year"))
        if (b.has("usedDefaults")) set.put("usedDefaults", b.getBoolean("usedDefaults"))
        for (k in COSTS) if (costs.has(k)) set.put(k, costs.getDouble(k))
        val device = if (b.has("deviceId")) deviceOf(a, b.getString("deviceId")) else null
        if (existing == null && set.optString("brandSlug").isBlank()) throw Refused(400, "Falta la marca del vehículo")
        val v = existing ?: Vehicle(newId(), a, JSONObject().put("deviceId", "")).also { vehicles[it.id] = it }
        set.keys().forEach { v.fields.put(it, set.get(it)) }
        if (device != null) bind(v, device)
        return slot(v)
    }

    private fun vehicleOf(a: Account, id: String) =
        vehicles[id]?.takeIf { it.owner == a } ?: throw Refused(404, "Vehículo no encontrado: $id")

    private fun boundTo(d: Device) = vehicles.values.firstOrNull { it.fields.optString("deviceId") == d.id }

    /** One vehicle per device: binding moves the device off the vehicle it had. */
    private fun bind(v: Vehicle, d: Device) {
        boundTo(d)?.fields?.put("deviceId", "")
        v.fields.put("deviceId", d.id)
    }

    private fun slot(v: Vehicle): JSONObject {
        val o = JSONObject(v.fields.toString()).put("id", v.id)
        val brand = brandOf(o.optString("brandSlug"))
        o.put("brandName", brand?.getString("name").orEmpty())
        o.put("modelName", brand?.let { objects(it, "models") }?.firstOrNull { it.getString("slug") == o.optString("modelSlug") }?.getString("model").orEmpty())
        return o.put("plan", refusedPlan(v.owner))
    }

    /** Every plan this server reports is refused: expired since the account was made, whatever is asked. */
    private fun refusedPlan(a: Account) = JSONObject()
        .put("allowed", false).put("state", "expired").put("expiresAt", a.createdAt.toString())
        .put("reason", "Tu plan no está activo. Renuévalo en la web.").put("daysLeft", 0)

    private fun license(d: Device): JSONObject {
        val v = boundTo(d)
        return refusedPlan(d.owner).put("bound", v != null).put("needsSetup", v == null).put("slotId", v?.id)
            .put("supportWhatsapp", support.getString("whatsapp")).put("supportLink", support.getString("whatsappLink"))
    }

    /** A batch is stored whole or not at all; each trip needs an id and a numeric fare. A trip id seen again replaces the old one. */
    private fun storeTrips(d: Device, b: JSONObject): JSONObject {
        val list = b.getJSONArray("trips")
        val rows = List(list.length()) { i ->
            list.optJSONObject(i)?.takeIf { it.optString("id").isNotBlank() && it.opt("fare") is Number }
                ?: throw Refused(422, "Viaje $i no válido: faltan id o fare")
        }
        val stored = trips.getOrPut(d.id) { linkedMapOf() }
        rows.forEach { stored[it.getString("id")] = it }
        return JSONObject().put("stored", rows.size)
    }

    // ----- catalog -----

    private fun brandOf(slug: String) = objects(catalog, "brands").firstOrNull { it.getString("slug") == slug }

    /** Consumption comes as km per litre; the other two figures are worked out from it. */
    private fun models(slug: String): JSONObject {
        val brand = brandOf(slug) ?: throw Refused(404, "Marca desconocida: $slug")
        return JSONObject().put("models", JSONArray(objects(brand, "models").map {
            val kmPerLiter = it.getDouble("kmPerLiter")
            JSONObject(it.toString())
                .put("kmPerGallon", Math.round(kmPerLiter * LITERS_PER_GALLON * 100) / 100.0)
                .put("litersPer100km", Math.round(10_000 / kmPerLiter) / 100.0)
        }))
    }

    /**
     * A placeholder silhouette: one solid rounded block in the asked colour (?color=RRGGBB), in the
     * body type's own proportions (BODY_SHAPES), as PNG, or SVG for a .svg name.
     */
    private fun silhouette(file: String, query: String?): Pair<String, ByteArray> {
        val slug = file.substringBeforeLast('.')
        val (w, h, r) = BODY_SHAPES[slug] ?: throw Refused(404, "Carrocería desconocida: $slug")
        val hex = query?.substringAfter("color=", "")?.take(6)?.takeIf { it.matches(Regex("[0-9A-Fa-f]{6}")) } ?: "1A1A2E"
        val (x, y) = (160 - w) / 2 to 88 - h
        if (file.endsWith(".svg")) return "image/svg+xml" to
            """<svg xmlns="http://www.w3.org/2000/svg" width="160" height="96"><rect x="$x" y="$y" width="$w" height="$h" rx="${r / 2}" fill="#$hex"/></svg>""".toByteArray()
        return png { color = Color(hex.toInt(16)); fillRoundRect(x, y, w, h, r, r) }
    }

    /** A placeholder logo: one solid disc in a colour of the brand's own, its hue set by its place in the catalog. */
    private fun logo(slug: String): Pair<String, ByteArray> {
        val brands = objects(catalog, "brands")
        val i = brands.indexOfFirst { it.getString("slug") == slug }.takeIf { it >= 0 } ?: throw Refused(404, "Marca desconocida: $slug")
        return png(96, 96) { color = Color.getHSBColor(i.toFloat() / brands.size, 0.7f, 0.85f); fillOval(8, 8, 80, 80) }
    }

    private fun png(width: Int = 160, height: Int = 96, draw: java.awt.Graphics2D.() -> Unit): Pair<String, ByteArray> {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply { draw(); dispose() }
        return "image/png" to ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun load(name: String) = JSONObject(StandInBackend::class.java.getResource(name)!!.readText())

    private fun objects(o: JSONObject, key: String) = o.getJSONArray(key).let { a -> List(a.length()) { a.getJSONObject(it) } }

    private fun newId() = UUID.randomUUID().toString()

    private companion object {
        val COSTS = listOf("pricePerGallon", "kmPerGallon", "wearPerKm", "commissionPct", "assumedTripKm", "minTripAmount")
        const val LITERS_PER_GALLON = 3.785411784

        /** Width, height and corner of each body type's block: a long low sedan, a short hatchback, a tall SUV, a longer square-cornered pick-up. */
        val BODY_SHAPES = mapOf(
            "sedan" to Triple(144, 40, 36), "hatchback" to Triple(100, 52, 36),
            "suv" to Triple(128, 72, 28), "pickup" to Triple(156, 48, 8),
        )
    }
}
