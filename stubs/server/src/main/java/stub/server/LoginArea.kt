// Part of the stub server (see StubServer.kt): what the app asks before and at login, with the settings
// of data/login.json and the users of data/users.json. The connection test (the host itself, the city
// test for the apps this city serves, the upload echo), the update check (the version code each app
// requires and its APK), login (credentials, blocked users, users the mobile client may not serve),
// two-factor codes (sent by e-mail or SMS, said in the log; or made by an authenticator app from the
// user's TOTP secret, RFC 6238) and trusted devices (the device_hash cookie a trusted login sets).
package stub.server

import com.google.gson.JsonObject
import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.http.Cookie
import io.javalin.http.NotFoundResponse
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

class LoginArea(private val server: StubServer) : Area {

    private val seed = server.data("login.json").asJsonObject
    private val clients = seed["clients"].asJsonArray.map { it.asString }
    private val cityApps = seed["cityApps"].asJsonArray.map { it.asString }
    private val codeLife = Duration.ofMinutes(seed["codeMinutes"].asLong)
    private val resendAfter = Duration.ofSeconds(seed["resendSeconds"].asLong)
    private val users = server.data("users.json").asJsonArray.map { it.asJsonObject }.associateBy { it["login"].asString }

    /** The version code each app requires; publishing or withdrawing a release changes it. */
    val versions: MutableMap<String, Int> =
        ConcurrentHashMap(seed["versions"].asJsonObject.entrySet().associate { (app, code) -> app to code.asInt })

    private class Code(val value: String, val type: String, val destination: String, val sent: Instant)
    private val codes = HashMap<String, Code>()
    private val trusted = HashMap<String, MutableSet<String>>()
    private val lock = Object()

    /** The server's clock; tests move it on to let codes expire and resend windows pass. */
    var clock: Clock = Clock.systemUTC()

    override fun register(app: Javalin) {
        app.get("/") { ctx -> ctx.result("ok") }

        app.get("/keeper/app/test/city") { ctx ->
            val served = ctx.queryParam("app_name") in cityApps
            server.log("city test from ${ctx.queryParam("app_name")} ${ctx.queryParam("app_info")}: ${if (served) "served" else "unknown app"}")
            ctx.json(mapOf("statusCode" to if (served) 200 else 404))
        }

        app.post("/keeper/app/test/upload") { ctx ->
            val file = ctx.uploadedFiles().firstOrNull() ?: return@post refuse(ctx, 400, "file.missing")
            ctx.result(MessageDigest.getInstance("MD5").digest(file.content().readBytes()).joinToString("") { "%02x".format(it) })
        }

        app.get("/keeper/app/version/{app}") { ctx ->
            ctx.json(versions[ctx.pathParam("app")] ?: throw NotFoundResponse("no release"))
        }

        app.get("/keeper/app/version/{app}/apk") { ctx ->
            val name = ctx.pathParam("app")
            val version = versions[name] ?: throw NotFoundResponse("no release")
            val apk = ByteArrayOutputStream().also { bytes ->
                ZipOutputStream(bytes).use { zip ->
                    zip.putNextEntry(ZipEntry("release.txt"))
                    zip.write("$name $version".toByteArray())
                }
            }.toByteArray()
            ctx.contentType("application/vnd.android.package-archive").result(apk)
        }

        app.post("/keeper/app/open/two-factor/start") { ctx ->
            val login = ctx.formParam("login").orEmpty()
            val user = checkPassword(login, ctx.formParam("password")) ?: return@post refuse(ctx, 401, "invalid.credentials")
            val type = ctx.formParam("type").orEmpty()
            val destination = when (type) {
                "EMAIL" -> user["email"]
                "SMS" -> user["phone"]
                else -> null
            }?.asString
            if (destination == null || type !in typesOf(user)) return@post refuse(ctx, 400, "two-factor.type.unavailable")
            synchronized(lock) {
                val now = clock.instant()
                val pending = codes[login]
                val code = if (pending != null && pending.type == type && now < pending.sent + resendAfter) pending
                else Code("%06d".format(Random.nextInt(1_000_000)), type, destination, now).also {
                    codes[login] = it
                    server.log("${if (type == "SMS") "SMS" else "E-mail"} to $destination: your verification code is ${it.value}")
                }
                ctx.json(mapOf("destination" to mask(destination), "remainingSeconds" to Duration.between(now, code.sent + resendAfter).seconds))
            }
        }

        app.post("/keeper/app/login") { ctx ->
            val login = ctx.formParam("username").orEmpty()
            if (ctx.formParam("client_id") !in clients) return@post refuse(ctx, 401, "invalid.client")
            if (server.areas.filterIsInstance<DevicesArea>().single().isDisabled(ctx.formParam("firebase_token"))) return@post refuse(ctx, 403, "device.unauthorized")
            val user = checkPassword(login, ctx.formParam("password")) ?: return@post refuse(ctx, 401, "invalid.credentials")
            if (user["blocked"]?.asBoolean == true) return@post refuse(ctx, 403, "login.is.blocked")
            if (user["mobileAccess"]?.asBoolean == false) return@post refuse(ctx, 403, "Usuário sem acesso ao aplicativo móvel.")

            var newlyTrusted = false
            val types = typesOf(user)
            val device = ctx.cookie("device_hash")?.trim('"')
            if (types.isNotEmpty() && synchronized(lock) { trusted[login]?.contains(device) != true }) {
                val hash = ctx.formParam("two_factor_hash")
                if (hash.isNullOrEmpty()) {
                    ctx.status(401).json(mapOf(
                        "code" to 401,
                        "message" to "two-factor.authentication.required",
                        "twoFactor" to mapOf(
                            "totp" to ("TOTP" in types),
                            "email" to user["email"]?.asString?.takeIf { "EMAIL" in types }?.let(::mask),
                            "phone" to user["phone"]?.asString?.takeIf { "SMS" in types }?.let(::mask)
                        )
                    ))
                    return@post
                }
                if (!checkHash(login, user, hash)) return@post refuse(ctx, 401, "invalid.hash")
                if (ctx.formParam("trust_device") == "true") {
                    val newDevice = UUID.randomUUID().toString()
                    synchronized(lock) { trusted.getOrPut(login) { mutableSetOf() } += newDevice }
                    ctx.cookie(Cookie("device_hash", newDevice))
                    newlyTrusted = true
                }
            }
            ctx.cookie(Cookie("access_token", server.newToken(login)))
            server.log("$login signed in on ${ctx.formParam("device_info")} (${ctx.formParam("device_os")}), push token ${ctx.formParam("firebase_token")}")
            ctx.json(mapOf("trustedDevice" to newlyTrusted))
        }
    }

    /** The code last sent to [destination] and still unused, as the mailbox or phone would show it; for tests. */
    fun codeSentTo(destination: String): String? =
        synchronized(lock) { codes.values.firstOrNull { it.destination == destination }?.value }

    /** The devices [login] trusts, by the hash each was given. */
    fun trustedDevices(login: String): Set<String> = synchronized(lock) { trusted[login].orEmpty().toSet() }

    /** The 6-digit code of RFC 6238 (HMAC-SHA1, 30 s steps) for a base32 [secret], as an authenticator app shows it. */
    fun totp(secret: String, at: Instant): String {
        val bits = secret.uppercase().filter { it in BASE32 }.map { BASE32.indexOf(it) }
            .joinToString("") { Integer.toBinaryString(it).padStart(5, '0') }
        val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
        val counter = at.epochSecond / 30
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
            .doFinal(ByteArray(8) { (counter shr (56 - 8 * it)).toByte() })
        val offset = mac.last().toInt() and 0x0f
        val number = ((mac[offset].toInt() and 0x7f) shl 24) or ((mac[offset + 1].toInt() and 0xff) shl 16) or
            ((mac[offset + 2].toInt() and 0xff) shl 8) or (mac[offset + 3].toInt() and 0xff)
        return "%06d".format(number % 1_000_000)
    }

    private fun checkPassword(login: String, password: String?): JsonObject? =
        users[login]?.takeIf { it["password"].asString == password }

    private fun typesOf(user: JsonObject): List<String> = user["twoFactor"]?.asJsonArray?.map { it.asString }.orEmpty()

    /** A code sent by e-mail or SMS counts once and only in time; a TOTP code counts one step either side of now. */
    private fun checkHash(login: String, user: JsonObject, hash: String): Boolean = synchronized(lock) {
        val now = clock.instant()
        val code = codes[login]
        if (code != null && code.value == hash && now < code.sent + codeLife) {
            codes -= login
            return true
        }
        val secret = user["totpSecret"]?.asString?.takeIf { "TOTP" in typesOf(user) } ?: return false
        return (-1L..1L).any { totp(secret, now.plusSeconds(30 * it)) == hash }
    }

    /** Shows a destination as a login screen may: "b***@example.org", "(61) *****-0004". */
    private fun mask(destination: String): String =
        if ('@' in destination) destination.first() + "***" + destination.substring(destination.indexOf('@'))
        else "(${destination.take(2)}) *****-${destination.takeLast(4)}"

    private fun refuse(ctx: Context, status: Int, message: String) {
        ctx.status(status).json(mapOf("code" to status, "message" to message))
    }

    private companion object {
        const val BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    }
}
