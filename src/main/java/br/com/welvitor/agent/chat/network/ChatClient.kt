/*
 * Holds one websocket session to a chat server for a single ChatAccessModel and forwards chat
 * operations to ChatRepository. Building the object opens the socket at once. After onOpen the
 * client sends Connect and then replies to server messages in turn: "connected" gets Login with
 * the auth token, "added" gets a subscription to the group's messages, and "ping" gets Pong.
 * Matching "changed" events become Callback.onNewMessage calls for messages from other users.
 * stop() ends the session and the HTTP client's threads, and the instance has no way to reconnect
 * afterwards.
 */
package br.com.welvitor.agent.chat.network

import android.util.Log
import br.com.welvitor.agent.chat.data.auth.ChatAccessModel
import br.com.welvitor.agent.chat.data.message.ChatMessageDto
import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import br.com.welvitor.agent.chat.data.message.SendMessageDto
import br.com.welvitor.agent.chat.data.message.SendMessageResultModel
import br.com.welvitor.agent.chat.data.repository.ChatRepository
import br.com.welvitor.agent.chat.data.websocket.ChatWebsocketMessage
import br.com.welvitor.agent.chat.data.websocket.ChatWebsocketResponse
import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.util.DataState
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class ChatClient(
    val access: ChatAccessModel,
    private val callback: Callback,
    private val repository: ChatRepository,
    interceptor: ChatAuthenticationInterceptor
) {
    /**
     * Each ChatClient makes its own client, so shutting down its executor in stop() touches only
     * this session.
     */
    private val okHttpClient = OkHttpClient()
    private val gson = Gson()
    /** Set by stop(), so the server's answer to our close, whatever its reason, is no disconnect. */
    @Volatile
    private var stopped = false
    /**
     * OkHttp runs these callbacks on its own threads, not the main thread, so Callback
     * implementations must switch threads before touching UI.
     */
    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            callback.onConnected(this@ChatClient)

            Logger.i(TAG, "Websocket connected. Code: ${response.code}")

            // Starts the handshake; every later step follows from the server's replies in
            // onMessage.
            sendWebsocketMessage(ChatWebsocketMessage.Connect())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            Log.i(TAG, "Received: $text")

            this@ChatClient.onMessage(text)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Logger.i(TAG, "Websocket closing. Code: $code, reason: $reason")

            // A close that stop() started carries this reason, or the server answers it with its
            // own, so neither is reported as a disconnect.
            if (!stopped && SELF_DISCONNECT_REASON != reason) {
                callback.onDisconnected(access)
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Logger.i(TAG, "Websocket closed. Code $code, reason: $reason")
        }

        // Any failure is reported as a disconnect, including one after stop(), because stopped is
        // not checked here as it is in onClosing.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Logger.e(TAG, "Websocket failed", t)
            callback.onDisconnected(access)
        }
    }
    /**
     * Assigned once in init; every send and close goes to this socket.
     */
    private val webSocket: WebSocket

    init {
        // Gives the interceptor this session's login and chatUrl before the URL check below, so it
        // holds them even if construction then throws.
        interceptor.setAuthentication(access)

        val url = getWebSocketUrl(access)

        webSocket = okHttpClient.newWebSocket(
            Request.Builder().url(url + "websocket").build(),
            webSocketListener
        )
    }

    private fun onMessage(text: String) {
        // Text that cannot be decoded is dropped after it is logged.
        val message = decodeMessage(text) ?: return

        // Messages with any other msg value are ignored.
        when (message.msg) {
            "ping" -> sendWebsocketMessage(ChatWebsocketMessage.Pong)

            "connected" -> sendWebsocketMessage(
                ChatWebsocketMessage.Login(auth = access.login.authToken)
            )

            "added" -> sendWebsocketMessage(
                ChatWebsocketMessage.SubscribeRoomMessages(group = access.group)
            )

            "changed" -> {
                val fields = message.fields
                // Only events for this client's group pass, and fields may be absent.
                if (fields != null && fields.eventName == access.group) {
                    onNewMessage(fields)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Any exception thrown by Gson, not only a syntax error, yields null.
     */
    private fun decodeMessage(text: String): ChatWebsocketResponse? {
        try {
            return gson.fromJson(text, ChatWebsocketResponse::class.java)
        } catch (ex: Exception) {
            Logger.e(TAG, "Failed to decode message: $text", ex)
            return null
        }
    }

    /**
     * Order matters: stopped is set before close so that onClosing already sees it. After the
     * executor shuts down, this OkHttpClient cannot run further calls.
     */
    fun stop() {
        stopped = true
        webSocket.close(1000, SELF_DISCONNECT_REASON)
        okHttpClient.dispatcher.executorService.shutdown()
    }

    /**
     * Serialises with Gson and queues the text; the Boolean that send returns is not checked.
     */
    fun sendWebsocketMessage(message: ChatWebsocketMessage) {
        val data = gson.toJson(message)
        webSocket.send(data)
    }

    private fun getWebSocketUrl(access: ChatAccessModel): String {
        return when {
            access.chatUrl.startsWith("http:") -> {
                "ws:${access.chatUrl.substring(5)}"
            }

            access.chatUrl.startsWith("https:") -> {
                "wss:${access.chatUrl.substring(6)}"
            }

            else -> {
                throw IllegalArgumentException("chatUrl is invalid")
            }
        }
    }

    private fun onNewMessage(fields: ChatWebsocketResponse.Fields) {
        fields.messages?.forEach { msg ->
            if (msg.user.id != access.login.userId) {
                callback.onNewMessage(msg)
            }
        }
    }

    /**
     * These repository calls are scoped to access.group, the same room the websocket subscribes
     * to.
     */
    fun getAllMessages(): Flow<DataState<List<ChatMessageModel.FromApi>>> {
        return repository.getAllMessages(access.group)
    }

    fun sendTextMessage(text: String): Flow<DataState<SendMessageResultModel>> {
        return repository.sendTextMessage(
            SendMessageDto(
                ChatMessageDto(
                    rid = access.group,
                    msg = text
                )
            )
        )
    }

    fun upload(
        file: File,
        listener: (progress: Int) -> Unit
    ): Flow<DataState<SendMessageResultModel>> {
        return repository.upload(access.group, file, listener)
    }

    /**
     * onConnected comes from onOpen; onDisconnected comes from failures or from closes that stop()
     * did not start.
     */
    interface Callback {
        fun onConnected(client: ChatClient)

        fun onNewMessage(message: ChatMessageModel.FromWebsocket)

        fun onDisconnected(access: ChatAccessModel)
    }

    companion object {
        private const val TAG = "ChatClient"
        /**
         * Also compared in onClosing, so a close carrying this reason is not treated as a
         * disconnect.
         */
        private const val SELF_DISCONNECT_REASON = "Disconnected by the client"
    }
}
