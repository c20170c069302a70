// Part of the stub server (see StubServer.kt): the log exports the app uploads (send logs from a screen
// or asked by a send_logs push), kept in memory as received.
package stub.server

import io.javalin.Javalin
import io.javalin.http.BadRequestResponse
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream

class LogsArea(private val server: StubServer) : Area {

    /** One upload: the app's name, the reason given and the zip's files by name, as text. */
    class Upload(val appName: String, val reason: String, val files: Map<String, String>)

    val uploads = CopyOnWriteArrayList<Upload>()

    override fun register(app: Javalin) {
        app.post("/keeper/app/logs/upload") { ctx ->
            val zip = ctx.uploadedFile("file") ?: throw BadRequestResponse("file missing")
            val files = LinkedHashMap<String, String>()
            ZipInputStream(zip.content()).use { input ->
                generateSequence { input.nextEntry }.forEach { files[it.name] = input.readBytes().decodeToString() }
            }
            if ("log_info.json" !in files) throw BadRequestResponse("not a log export")
            uploads += Upload(ctx.formParam("app_name").orEmpty(), ctx.formParam("reason").orEmpty(), files)
            server.log("logs received (${zip.filename()}, reason '${ctx.formParam("reason")}'): ${files.keys}")
        }
    }
}
