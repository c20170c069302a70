// Part of the stub server (see StubServer.kt).
package stub.server

import io.javalin.Javalin

class LoginArea(private val server: StubServer) : Area {
    override fun register(app: Javalin) {
    }
}
