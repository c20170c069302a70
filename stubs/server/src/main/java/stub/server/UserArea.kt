// Part of the stub server (see StubServer.kt): the signed-in user's profile, profile photos and
// logout, for the users of data/users.json and the photos of data/user-images.json.
package stub.server

import com.google.gson.JsonObject
import io.javalin.Javalin
import io.javalin.http.Context
import io.javalin.http.NotFoundResponse
import io.javalin.http.UnauthorizedResponse
import java.util.Base64

class UserArea(private val server: StubServer) : Area {

    /** Users by login, with their credentials and profile fields. */
    val users: Map<String, JsonObject> =
        server.data("users.json").asJsonArray.map { it.asJsonObject }.associateBy { it["login"].asString }

    private val images: Map<String, ByteArray> = server.data("user-images.json").asJsonObject.entrySet()
        .associate { (id, png) -> id to Base64.getDecoder().decode(png.asString) }

    override fun register(app: Javalin) {
        app.get("/keeper/app/my-user/get") { ctx ->
            val user = users[signedIn(ctx)] ?: throw NotFoundResponse("user not found")
            ctx.json(JsonObject().apply {
                listOf("id", "login", "name", "nameWar", "email", "imageId").forEach { add(it, user[it]) }
            })
        }
        app.get("/keeper/app/general/image/{imageId}") { ctx ->
            signedIn(ctx)
            val png = images[ctx.pathParam("imageId")] ?: throw NotFoundResponse("image not found")
            ctx.contentType("image/png").result(png)
        }
        app.get("/keeper/app/logout") { ctx ->
            val login = signedIn(ctx)
            server.sessions.remove(ctx.cookie("access_token"))
            server.log("$login logged out")
        }
    }

    private fun signedIn(ctx: Context): String = server.loginOf(ctx) ?: throw UnauthorizedResponse()
}
