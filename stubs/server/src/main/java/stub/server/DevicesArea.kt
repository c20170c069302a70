// Part of the stub server (see StubServer.kt): enabling an app on a device, for the devices of
// data/devices.json. The directory (spider) finds a device by app and phone; keeper sends an
// authorized device a 4-digit code by SMS (said in the log) and enables the device when that code
// comes back in time, keeping its Firebase token. The city server a device belongs to is this
// server, so the directory answers with this server's base URL.
package stub.server

import com.google.gson.JsonObject
import io.javalin.Javalin
import io.javalin.http.Context
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.IdentityHashMap
import kotlin.random.Random

class DevicesArea(private val server: StubServer) : Area {

    private val seed = server.data("devices.json").asJsonObject
    private val codeLife = Duration.ofMinutes(seed["codeMinutes"].asLong)
    private val devices = seed["devices"].asJsonArray.map { it.asJsonObject }

    private class Code(val value: String, val expires: Instant)
    private val codes = IdentityHashMap<JsonObject, Code>()
    private val lock = Object()

    /** The server's clock; tests move it on to let codes expire. */
    var clock: Clock = Clock.systemUTC()

    override fun register(app: Javalin) {
        app.get("/spider/devices/app/{app_name}/{phone}") { ctx ->
            val device = find(ctx.pathParam("app_name"), ctx.pathParam("phone"))
                ?: return@get refuse(ctx, 404, "device.not.found")
            ctx.json(JsonObject().apply {
                listOf("phone", "appName", "ibge", "userLogin").forEach { add(it, device[it]) }
                addProperty("url", server.baseUrl)
            })
        }

        app.post("/keeper/app/devices/activate") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            val device = find(body) ?: return@post refuse(ctx, 404, "device.not.found")
            if (!device["authorized"].asBoolean) return@post refuse(ctx, 403, "device.unauthorized")
            val code = "%04d".format(Random.nextInt(10_000))
            synchronized(lock) { codes[device] = Code(code, clock.instant() + codeLife) }
            server.log("SMS to ${device["phone"].asString}: your activation code is $code")
            ctx.json(mapOf("message" to "devices.authCode.sent"))
        }

        app.post("/keeper/app/devices/updateFirebaseToken") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            val device = find(body) ?: return@post refuse(ctx, 404, "device.not.found")
            synchronized(lock) {
                val code = codes[device]
                if (code == null || code.value != body["authCode"]?.asString) return@post refuse(ctx, 400, "devices.authCode.invalid")
                if (clock.instant().isAfter(code.expires)) return@post refuse(ctx, 400, "devices.authCode.expired")
                codes -= device
                device.add("firebaseToken", body["firebaseToken"])
            }
            server.log("device ${device["phone"].asString} enabled for ${device["userLogin"].asString}")
        }

        // Stub call: the server disables a device, whose next login is refused.
        app.post("/stub/devices/{phone}/disable") { ctx ->
            val device = devices.firstOrNull { it["phone"].asString == ctx.pathParam("phone") } ?: return@post refuse(ctx, 404, "device.not.found")
            synchronized(lock) { device.addProperty("authorized", false) }
        }
    }

    /** Whether the push token belongs to a device that was enabled and is now disabled. */
    fun isDisabled(firebaseToken: String?): Boolean = synchronized(lock) {
        devices.any { it["firebaseToken"]?.asString == firebaseToken && !it["authorized"].asBoolean }
    }

    /** The code last sent by SMS to [phone] and still unused, as the phone would show it; for tests. */
    fun codeSentTo(phone: String): String? = synchronized(lock) { codes.entries.firstOrNull { it.key["phone"].asString == phone }?.value?.value }

    private fun find(body: JsonObject): JsonObject? = find(body["appName"]?.asString, body["phone"]?.asString)

    private fun find(appName: String?, phone: String?): JsonObject? =
        devices.firstOrNull { it["appName"].asString == appName && it["phone"].asString == phone }

    private fun refuse(ctx: Context, status: Int, message: String) {
        ctx.status(status).json(mapOf("message" to message))
    }
}
