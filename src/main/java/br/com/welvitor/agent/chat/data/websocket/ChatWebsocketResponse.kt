/*
 * Incoming websocket frame: msg gives the kind of frame, and fields may be null or carry an event
 * name plus messages read from "args".
 */
package br.com.welvitor.agent.chat.data.websocket

import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import com.google.gson.annotations.SerializedName

data class ChatWebsocketResponse(
    val msg: String,
    val fields: Fields?
) {
    data class Fields(
        val eventName: String,
        @SerializedName("args") val messages: List<ChatMessageModel.FromWebsocket>?
    )
}
