// Part of the stub server (see StubServer.kt).
package stub.server

import io.javalin.Javalin

class LogsArea(private val server: StubServer) : Area {
    override fun register(app: Javalin) {
    }
}
