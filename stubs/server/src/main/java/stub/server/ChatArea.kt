// Part of the stub server (see StubServer.kt): the chat server, REST under chat/api/v1 and a DDP
// websocket at chat/websocket as the app's ChatApi and ChatClient call them, and the keeper calls that
// lead to it: keeper/app/sos/event/agent/getChatAuth/{id} hands the signed-in agent the chat URL
// (<baseUrl>chat/), the room of the SOS event and a chat login that the chat server checks (X-User-Id
// and X-Auth-Token headers, the websocket's resume login), and keeper/app/chat/attach?title_link=
// serves the rooms' files. Rooms, messages and files come from data/chat.json and keep what is sent
// and uploaded; each new message goes to the sockets subscribed to its room as a "changed" frame. Every
// pingSeconds the server pings each socket and closes one that left the last ping unanswered.
// Stub calls (README.md) stand in for the victim's phone and for outages:
//   POST /stub/chat/{rid}/citizen {"msg", "t"?}  the victim writes in the room ("t": a system message)
//   GET  /stub/chat/{rid}/messages  what the room holds, oldest first
//   GET  /stub/chat/sockets  {"open", "opened", "subscribed"}: chat sockets open, ever opened, subscribed
//   POST /stub/chat/disconnect  closes the open chat sockets
//   POST /stub/chat/url {"chatUrl"}  the chat URL getChatAuth hands out from now on (null: its own)
//   POST /stub/chat/outage {"mode": "fail"|"hang"|"none", "path"?}  chat REST calls and attachment
//        downloads whose path holds "path" (all when absent) get 503, or wait until the mode is "none"
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.websocket.WsContext
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class ChatArea(private val server: StubServer) : Area {

    private val seed = server.data("chat.json").asJsonObject
    private val pingMillis = (seed["pingSeconds"].asDouble * 1000).toLong()

    /** The chat user ({_id, username, name}) of each keeper login that may open an SOS chat. */
    private val users = seed["users"].asJsonObject.entrySet().associate { (login, u) -> login to u.asJsonObject }

    private class Room(val rid: String, val citizen: JsonObject, val members: MutableSet<String>, val messages: MutableList<JsonObject>)

    /** Rooms by SOS event id. */
    private val rooms = seed["rooms"].asJsonObject.entrySet().associate { (event, r) ->
        val room = r.asJsonObject
        val citizen = room["citizen"].asJsonObject
        val messages = room["messages"].asJsonArray.map { m ->
            m.asJsonObject.deepCopy().apply {
                val from = this["u"].asString
                add("u", if (from == "citizen") citizen else users.getValue(from))
                add("rid", room["rid"])
            }
        }
        event.toLong() to Room(room["rid"].asString, citizen, mutableSetOf(citizen["_id"].asString), messages.toMutableList())
    }

    /** Files by title_link: content type and bytes. */
    private val files = seed["files"].asJsonObject.entrySet().associate { (link, f) ->
        link to (f.asJsonObject["type"].asString to Base64.getDecoder().decode(f.asJsonObject["data"].asString))
    }.toMutableMap()

    /** Chat login tokens to chat user ids; a keeper login keeps the token it was first given. */
    private val tokens = mutableMapOf<String, String>()
    private val tokenOfLogin = mutableMapOf<String, String>()

    private class Socket(val ctx: WsContext) {
        var connected = false
        var pinged = false
        var userId: String? = null
        val rooms = mutableSetOf<String>()
    }

    private val sockets = CopyOnWriteArrayList<Socket>()
    private var opened = 0
    private var chatUrl: String? = null

    private val lock = Object()
    private val outage = Outage()
    private val pinger = Executors.newSingleThreadScheduledExecutor()

    override fun register(app: Javalin) {
        app.events {
            it.serverStopping {
                pinger.shutdownNow()
                outage.set("none", null)
                sockets.forEach { s -> s.ctx.closeSession(1001, "server stopping") }
            }
        }
        app.exception(Refusal::class.java) { e, ctx -> ctx.status(e.status).json(mapOf("success" to false, "error" to e.message)) }
        pinger.scheduleAtFixedRate(::ping, pingMillis, pingMillis, TimeUnit.MILLISECONDS)

        app.get("/keeper/app/sos/event/agent/getChatAuth/{id}") { ctx ->
            val login = server.loginOf(ctx) ?: refuse(401, "unauthorized")
            val user = users[login] ?: refuse(403, "chat.permission.denied")
            val room = rooms[ctx.pathParam("id").toLongOrNull()] ?: refuse(404, "chat.room.not.found")
            val (token, url) = synchronized(lock) {
                room.members += user["_id"].asString
                tokenOfLogin.getOrPut(login) { UUID.randomUUID().toString().also { tokens[it] = user["_id"].asString } } to chatUrl
            }
            ctx.json(mapOf(
                "chatUrl" to (url ?: server.baseUrl + "chat/"),
                "group" to room.rid,
                "login" to mapOf("userId" to user["_id"].asString, "authToken" to token)
            ))
        }

        app.before("/keeper/app/chat/*") { checkOutage(it) }
        app.get("/keeper/app/chat/attach") { ctx ->
            server.loginOf(ctx) ?: refuse(401, "unauthorized")
            val (type, bytes) = synchronized(lock) { files[ctx.queryParam("title_link")] } ?: refuse(404, "file.not.found")
            ctx.contentType(type).result(bytes)
        }

        app.before("/chat/api/*") { ctx ->
            checkOutage(ctx)
            val userId = synchronized(lock) { tokens[ctx.header("X-Auth-Token")] }
            if (userId == null || userId != ctx.header("X-User-Id")) refuse(401, "You must be logged in to do this.")
        }
        app.get("/chat/api/v1/chat.syncMessages") { ctx ->
            val since = ctx.queryParam("lastUpdate")?.let(::instant) ?: refuse(400, "The 'lastUpdate' query parameter must be a valid date.")
            val updated = synchronized(lock) {
                room(ctx, ctx.queryParam("roomId")).messages.filter { instant(it["ts"].asString) > since }.reversed()
            }
            ctx.json(mapOf("result" to mapOf("updated" to updated, "deleted" to emptyList<Any>()), "success" to true))
        }
        app.post("/chat/api/v1/chat.sendMessage") { ctx ->
            val message = server.gson.fromJson(ctx.body(), JsonObject::class.java)?.get("message")?.asJsonObject
                ?: refuse(400, "The 'message' parameter must be provided.")
            val msg = message["msg"]?.asString.orEmpty()
            if (msg.isBlank()) refuse(400, "error-invalid-message")
            val sent = synchronized(lock) { post(room(ctx, message["rid"]?.asString), user(ctx), msg) }
            ctx.json(mapOf("message" to sent, "success" to true))
        }
        app.post("/chat/api/v1/rooms.upload/{rid}") { ctx ->
            val file = ctx.uploadedFile("file") ?: refuse(400, "File required")
            val bytes = file.content().readBytes()
            val type = file.contentType()?.takeUnless { it == "application/octet-stream" } ?: typeOf(file.filename())
            val sent = synchronized(lock) {
                val room = room(ctx, ctx.pathParam("rid"))
                val link = "/file-upload/${UUID.randomUUID()}/${file.filename()}"
                files[link] = type to bytes
                val kind = type.substringBefore('/').takeIf { it in listOf("image", "audio", "video") }
                val attachment = JsonObject().apply {
                    addProperty("title", file.filename())
                    addProperty("title_link", link)
                    kind?.let { addProperty("${it}_url", link); addProperty("${it}_type", type); addProperty("${it}_size", bytes.size) }
                }
                post(room, user(ctx), "") { add("attachments", JsonArray().apply { add(attachment) }) }
            }
            ctx.json(mapOf("message" to sent, "success" to true))
        }

        app.ws("/chat/websocket") { ws ->
            ws.onConnect { ctx -> synchronized(lock) { opened++; sockets += Socket(ctx) } }
            ws.onClose { ctx -> sockets.removeIf { it.ctx.sessionId() == ctx.sessionId() } }
            ws.onMessage { ctx ->
                val socket = sockets.firstOrNull { it.ctx.sessionId() == ctx.sessionId() } ?: return@onMessage
                val frame = server.gson.fromJson(ctx.message(), JsonObject::class.java)
                synchronized(lock) { onFrame(socket, frame) }
            }
        }

        app.post("/stub/chat/{rid}/citizen") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            val sent = synchronized(lock) {
                val room = rooms.values.firstOrNull { it.rid == ctx.pathParam("rid") } ?: refuse(404, "error-room-not-found")
                post(room, room.citizen, body["msg"]?.asString.orEmpty()) { body["t"]?.let { add("t", it) } }
            }
            server.log("chat: ${sent["u"].asJsonObject["username"].asString} wrote in ${sent["rid"].asString}: ${sent["msg"].asString}")
            ctx.json(mapOf("_id" to sent["_id"].asString))
        }
        app.get("/stub/chat/{rid}/messages") { ctx ->
            ctx.json(synchronized(lock) { rooms.values.firstOrNull { it.rid == ctx.pathParam("rid") }?.messages?.toList() } ?: refuse(404, "error-room-not-found"))
        }
        app.get("/stub/chat/sockets") { ctx ->
            ctx.json(synchronized(lock) {
                mapOf("open" to sockets.size, "opened" to opened, "subscribed" to sockets.count { it.rooms.isNotEmpty() })
            })
        }
        app.post("/stub/chat/disconnect") { sockets.forEach { s -> s.ctx.closeSession(1001, "going away") } }
        app.post("/stub/chat/url") { ctx ->
            val url = server.gson.fromJson(ctx.body(), JsonObject::class.java)["chatUrl"]?.takeUnless { it.isJsonNull }?.asString
            synchronized(lock) { chatUrl = url }
        }
        app.post("/stub/chat/outage") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            outage.set(body["mode"].asString, body["path"]?.asString)
        }
    }

    /** A DDP frame from the app: connect, login by resume token, room subscription, pong. */
    private fun onFrame(socket: Socket, frame: JsonObject) {
        val id = frame["id"]?.asString
        when (frame["msg"]?.asString) {
            "connect" -> {
                socket.connected = true
                send(socket, mapOf("msg" to "connected", "session" to socket.ctx.sessionId()))
            }
            "method" -> if (frame["method"]?.asString == "login") {
                val token = frame["params"]?.asJsonArray?.firstOrNull()?.asJsonObject?.get("resume")?.asString
                val userId = tokens[token]
                if (userId == null) {
                    send(socket, mapOf("msg" to "result", "id" to id, "error" to error(403, "You've been logged out by the server. Please log in again.")))
                } else {
                    socket.userId = userId
                    val user = users.values.first { it["_id"].asString == userId }
                    send(socket, mapOf("msg" to "added", "collection" to "users", "id" to userId, "fields" to mapOf("username" to user["username"].asString)))
                    send(socket, mapOf("msg" to "result", "id" to id, "result" to mapOf("id" to userId, "token" to token, "type" to "resume")))
                }
            }
            "sub" -> {
                val rid = frame["params"]?.asJsonArray?.firstOrNull()?.asString
                val room = rooms.values.firstOrNull { it.rid == rid }
                if (frame["name"]?.asString != "stream-room-messages" || room == null || socket.userId !in room.members) {
                    send(socket, mapOf("msg" to "nosub", "id" to id, "error" to error("not-allowed", "Not allowed")))
                } else {
                    socket.rooms += room.rid
                    send(socket, mapOf("msg" to "ready", "subs" to listOf(id)))
                }
            }
            "pong" -> socket.pinged = false
        }
    }

    /** Stores a new message from [user] in [room] and pushes it to the sockets subscribed to the room. */
    private fun post(room: Room, user: JsonObject, msg: String, extra: JsonObject.() -> Unit = {}): JsonObject {
        val message = JsonObject().apply {
            addProperty("_id", "m-${UUID.randomUUID()}")
            addProperty("rid", room.rid)
            addProperty("msg", msg)
            addProperty("ts", Instant.ofEpochMilli(System.currentTimeMillis()).toString())
            add("u", user)
            extra()
        }
        room.messages += message
        val live = message.deepCopy().apply { add("ts", JsonObject().apply { addProperty("\$date", instant(message["ts"].asString).toEpochMilli()) }) }
        val changed = mapOf("msg" to "changed", "collection" to "stream-room-messages", "id" to "id",
            "fields" to mapOf("eventName" to room.rid, "args" to listOf(live)))
        sockets.filter { room.rid in it.rooms }.forEach { send(it, changed) }
        return message
    }

    private fun ping() = synchronized(lock) {
        sockets.filter { it.connected }.forEach {
            if (it.pinged) it.ctx.closeSession(1000, "no pong") else {
                it.pinged = true
                send(it, mapOf("msg" to "ping"))
            }
        }
    }

    private fun send(socket: Socket, frame: Any) = socket.ctx.send(server.gson.toJson(frame))

    private fun room(ctx: Context, rid: String?): Room {
        val room = rooms.values.firstOrNull { it.rid == rid } ?: refuse(400, "error-room-not-found")
        if (ctx.header("X-User-Id") !in room.members) refuse(403, "error-not-allowed")
        return room
    }

    private fun user(ctx: Context): JsonObject = users.values.first { it["_id"].asString == ctx.header("X-User-Id") }

    private fun instant(date: String): Instant =
        if (date.length == 10) LocalDate.parse(date).atStartOfDay().toInstant(ZoneOffset.UTC) else Instant.parse(date)

    private fun typeOf(name: String) = when (name.substringAfterLast('.').lowercase()) {
        "m4a" -> "audio/mp4"
        "mp4" -> "video/mp4"
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        else -> "application/octet-stream"
    }

    private fun error(code: Any, reason: String) =
        mapOf("error" to code, "reason" to reason, "message" to "$reason [$code]", "errorType" to "Meteor.Error")

    private class Refusal(val status: Int, message: String) : RuntimeException(message)

    private fun refuse(status: Int, message: String): Nothing = throw Refusal(status, message)

    private fun checkOutage(ctx: Context) = outage.check(ctx) { refuse(503, "service.unavailable") }
}
