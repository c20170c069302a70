// Part of the stub server (see StubServer.kt): SOS events for the agents of data/sos.json (open list,
// live SSE stream, acknowledge, finalize, providences) and the attachments they show
// (keeper/app/ged/attach/{id}). Events change as they are acknowledged and finalized, and each change
// goes to the event's open streams as the server sends it: an `event:<name>` line, a `data:<json>`
// line and a blank line. Stub calls (README.md) stand in for the victim's phone and for outages:
//   POST /stub/sos/start {"citizenId", "latitude", "longitude"}  starts a new SOS, answers {"id"}
//   POST /stub/sos/{id}/location {"latitude", "longitude", "target"?}  the victim's phone moves
//   POST /stub/sos/{id}/disconnect  ends the event's open streams
//   GET  /stub/sos/{id}/streams  {"open", "opened"}: streams open now and ever opened
//   POST /stub/sos/outage {"mode": "fail"|"hang"|"none", "path"?}  SOS requests whose path holds
//        "path" (all when absent) get 503, or wait until the mode is set back to "none"
package stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.http.UnauthorizedResponse
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Base64
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

class SosArea(private val server: StubServer) : Area {

    private val seed = server.data("sos.json").asJsonObject

    /** Logins allowed to attend SOS events, each with the name recorded when they acknowledge or finalize. */
    private val agents: Map<String, String> = seed["agents"].asJsonObject.entrySet().associate { (k, v) -> k to v.asString }
    private val providences = seed["providences"].asJsonArray.map { it.asString }
    private val citizens = seed["citizens"].asJsonArray.associate { it.asJsonObject["id"].asLong to it.asJsonObject }
    private val events = seed["events"].asJsonArray.map { it.asJsonObject }.toMutableList()
    private val attaches = seed["attaches"].asJsonObject.entrySet().associate { (id, png) -> id to png.asString }

    private class Stream(val eventId: Long) { val queue = LinkedBlockingQueue<String>() }
    private val streams = CopyOnWriteArrayList<Stream>()
    private val opened = mutableMapOf<Long, Int>()
    private val end = "end"

    private val lock = Object()
    private val outage = Outage()

    override fun register(app: Javalin) {
        app.events { it.serverStopping { outage.set("none", null); streams.forEach { s -> s.queue.put(end) } } }
        app.exception(Refusal::class.java) { e, ctx -> ctx.status(e.status).json(mapOf("message" to e.message)) }
        app.before("/keeper/app/sos/*") { checkOutage(it) }
        app.before("/keeper/app/ged/*") { checkOutage(it) }

        app.get("/keeper/app/sos/event/list/agent/open") { ctx ->
            agent(ctx)
            ctx.json(synchronized(lock) { events.filter { it["dtEnd"].isNull() }.map(::withCitizen) })
        }
        app.get("/keeper/app/sos/citizen/info/providences") { ctx -> agent(ctx); ctx.json(providences) }

        app.post("/keeper/app/sos/event/agent/ack/{id}") { ctx ->
            val name = agent(ctx)
            synchronized(lock) {
                val event = event(ctx)
                if (!event["dtAck"].isNull()) refuse(400, "event.already.acknowledged")
                event.addProperty("dtAck", now())
                event.addProperty("userAck", name)
                push(event, "event.ack", "eventId", "dtAck", "userAck")
            }
        }

        app.post("/keeper/app/sos/event/agent/finalize/{id}") { ctx ->
            val name = agent(ctx)
            val observation = ctx.formParam("observation").orEmpty()
            val providence = ctx.formParam("providence").orEmpty()
            synchronized(lock) {
                val event = event(ctx)
                if (event["dtAck"].isNull()) refuse(400, "event.not.acknowledged")
                if (!event["dtEnd"].isNull()) refuse(400, "event.already.finalized")
                if (observation.isBlank() || providence !in providences) refuse(400, "event.finalize.invalid")
                event.addProperty("dtEnd", now())
                event.addProperty("userEnd", name)
                event.addProperty("providence", providence)
                event.addProperty("observation", observation)
                push(event, "event.finalized", "eventId", "dtAck", "dtEnd", "userAck", "userEnd", "providence", "observation")
            }
        }

        app.get("/keeper/app/sos/event/agent/{id}/subscribe") { ctx -> stream(ctx) }

        app.get("/keeper/app/ged/attach/{attachId}") { ctx ->
            agent(ctx)
            val png = attaches[ctx.pathParam("attachId")] ?: refuse(404, "attach.not.found")
            ctx.contentType("image/png").result(Base64.getDecoder().decode(png))
        }

        app.post("/stub/sos/start") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            if (body["citizenId"].asLong !in citizens) refuse(404, "citizen.not.found")
            val event = synchronized(lock) {
                JsonObject().apply {
                    addProperty("id", events.maxOf { it["id"].asLong } + 1)
                    add("citizenId", body["citizenId"])
                    addProperty("dtStart", now())
                    events += this
                    locate(this, body)
                }
            }
            server.log("SOS ${event["id"]} started")
            ctx.json(mapOf("id" to event["id"].asLong))
        }
        app.post("/stub/sos/{id}/location") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            synchronized(lock) {
                val event = event(ctx)
                locate(event, body)
                push(event, "event.location", "latitude", "longitude", "dtLocationUtc", "target")
            }
        }
        app.post("/stub/sos/{id}/disconnect") { ctx ->
            val id = synchronized(lock) { event(ctx)["id"].asLong }
            streams.filter { it.eventId == id }.forEach { it.queue.put(end) }
        }
        app.get("/stub/sos/{id}/streams") { ctx ->
            val id = synchronized(lock) { event(ctx)["id"].asLong }
            ctx.json(mapOf("open" to streams.count { it.eventId == id }, "opened" to synchronized(lock) { opened[id] ?: 0 }))
        }
        app.post("/stub/sos/outage") { ctx ->
            val body = server.gson.fromJson(ctx.body(), JsonObject::class.java)
            outage.set(body["mode"].asString, body["path"]?.asString)
        }
    }

    /** Sends the event's stream as the server does: headers at once, then each change as it happens. */
    private fun stream(ctx: Context) {
        agent(ctx)
        val stream = synchronized(lock) {
            val id = event(ctx)["id"].asLong
            opened[id] = (opened[id] ?: 0) + 1
            Stream(id).also { streams += it }
        }
        val res = ctx.res()
        res.status = 200
        res.contentType = "text/event-stream"
        try {
            res.flushBuffer()
            while (true) {
                val chunk = stream.queue.take()
                if (chunk === end) break
                res.outputStream.write(chunk.toByteArray())
                res.outputStream.flush()
            }
        } catch (e: IOException) {
            // the app went away
        } finally {
            streams -= stream
        }
    }

    /** Sends the named fields of [event] to its open streams ("eventId" is its id, "dtLocalUtc" its dtLocationUtc). */
    private fun push(event: JsonObject, name: String, vararg fields: String) {
        val data = JsonObject().apply {
            fields.forEach { add(if (it == "dtLocationUtc") "dtLocalUtc" else it, event[if (it == "eventId") "id" else it]) }
        }
        val chunk = "event:$name\ndata:${server.gson.toJson(data)}\n\n"
        streams.filter { it.eventId == event["id"].asLong }.forEach { it.queue.put(chunk) }
    }

    private fun locate(event: JsonObject, body: JsonObject) {
        event.add("latitude", body["latitude"])
        event.add("longitude", body["longitude"])
        event.addProperty("target", body["target"]?.asString ?: "citizen")
        event.addProperty("dtLocation", now())
        event.addProperty("dtLocationUtc", Instant.now().toString())
    }

    private fun withCitizen(event: JsonObject): JsonObject =
        event.deepCopy().apply { add("citizen", citizens[event["citizenId"].asLong]) }

    /** The name of the signed-in agent; 401 without a session, 403 for a login that may not attend SOS. */
    private fun agent(ctx: Context): String {
        val login = server.loginOf(ctx) ?: throw UnauthorizedResponse()
        return agents[login] ?: refuse(403, "sos.permission.denied")
    }

    private fun event(ctx: Context): JsonObject {
        val id = ctx.pathParam("id").toLongOrNull()
        return events.firstOrNull { it["id"].asLong == id } ?: refuse(404, "event.not.found")
    }

    /** An error as the server answers it: the status and a {"message"} body. */
    private class Refusal(val status: Int, message: String) : RuntimeException(message)

    private fun refuse(status: Int, message: String): Nothing = throw Refusal(status, message)

    private fun JsonElement?.isNull() = this == null || this.isJsonNull

    private fun now(): String = SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())

    private fun checkOutage(ctx: Context) = outage.check(ctx) { refuse(503, "service.unavailable") }
}
