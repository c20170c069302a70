// Stand-in for the app's own server (the keeper and spider endpoints its Retrofit interfaces name) and
// for the chat server, which can't be had here. It runs on loopback, keeps its state in memory, seeded
// from the plain data files in stubs/server/data, and says in its log what a person would read
// elsewhere (the codes it sends by SMS or e-mail). Started in-process by the tests and the app host,
// or alone: see README.md.
package stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.json.JavalinGson
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StubServer(val dataDir: File = File("stubs/server/data")) {

    val gson: Gson = GsonBuilder().create()

    /** Access tokens handed out at login, each to the login of the user it belongs to. */
    val sessions = ConcurrentHashMap<String, String>()

    val app: Javalin = Javalin.create { config ->
        config.showJavalinBanner = false
        config.jsonMapper(JavalinGson(gson, false))
    }

    val areas = listOf(
        DevicesArea(this), LoginArea(this), UserArea(this), SosArea(this), ChatArea(this), LogsArea(this)
    )

    val port: Int get() = app.port()

    /** The base URL the app stores once enabled; keeper/ and spider/ paths hang under it. */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): StubServer {
        areas.forEach { it.register(app) }
        app.start("127.0.0.1", port)
        // The app's internet probe (lib ConnectionTest) asks this machine, never the world outside.
        System.setProperty("connection.test.internet.url", baseUrl)
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        app.stop()
    }

    fun data(name: String): JsonElement = gson.fromJson(File(dataDir, name).readText(), JsonElement::class.java)

    fun newToken(login: String): String = UUID.randomUUID().toString().also { sessions[it] = login }

    /** The login of the user whose access_token cookie the request carries, or null. */
    fun loginOf(ctx: Context): String? = ctx.cookie("access_token")?.let(sessions::get)

    fun log(message: String) {
        println("[stub] $message")
    }
}

interface Area {
    fun register(app: Javalin)
}

/**
 * A stub-call switch for an area's requests: in mode "fail" those whose path holds [path] (all
 * without it) are refused through [check]'s fail, in mode "hang" they wait until the mode is set
 * back to "none".
 */
class Outage {
    private var mode = "none"
    private var path: String? = null
    private val lock = Object()

    fun set(mode: String, path: String?) = synchronized(lock) {
        this.mode = mode
        this.path = path
        lock.notifyAll()
    }

    fun check(ctx: Context, fail: () -> Nothing) = synchronized(lock) {
        while (mode != "none" && ctx.path().contains(path ?: "")) {
            if (mode == "fail") fail()
            lock.wait()
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stub server at ${server.baseUrl} (stop with Ctrl+C)")
}
