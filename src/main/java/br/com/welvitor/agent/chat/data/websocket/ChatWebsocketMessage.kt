/*
 * Outgoing websocket frames, each subtype setting the base msg value and giving defaults for its
 * other fields.
 */
package br.com.welvitor.agent.chat.data.websocket

sealed class ChatWebsocketMessage(val msg: String) {

    class Login(
        auth: String,
        val method: String = "login",
        val id: String = "222",
        val params: List<Params> = listOf(Params(auth))
    ): ChatWebsocketMessage("method") {

        class Params(
            val resume: String
        )
    }

    class SubscribeRoomMessages(
        group: String,
        val id: String = "uidstreamroommessages",
        val name: String = "stream-room-messages",
        val params: List<Any> = listOf(
            group,
            Params(false)
        )
    ): ChatWebsocketMessage("sub") {

        data class Params(
            val useCollection: Boolean
        )
    }

    data object Pong: ChatWebsocketMessage("pong")

    class Connect(
        val version: String = "1",
        val support: List<String> = listOf("1")
    ): ChatWebsocketMessage("connect")
}
