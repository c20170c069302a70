/*
 * Models a chat message whose fields map to short JSON keys through Gson annotations, with two
 * subclasses that differ only in how the ts timestamp arrives. FromApi holds it as a string parsed
 * by DateTimeUtils, while FromWebsocket holds a JSON object with epoch milliseconds under \$date.
 * Callers read getTimeAsDate to get a Date either way.
 */
package br.com.welvitor.agent.chat.data.message

import br.com.welvitor.agent.chat.data.message.attachment.ChatAttachmentModel
import br.com.welvitor.agent.chat.data.user.ChatUserModel
import br.com.welvitor.lib.utils.DateTimeUtils
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.util.Date

abstract class ChatMessageModel(
    @SerializedName("_id") val id: String,
    @SerializedName("msg") val message: String,
    @SerializedName("t") val type: String?,
    @SerializedName("u") val user: ChatUserModel,
    val attachments: List<ChatAttachmentModel>?
) {

    /**
     * Used where ts is a plain string, as in SendMessageResultModel and SyncMessagesModel.
     */
    class FromApi(
        id: String,
        message: String,
        type: String?,
        user: ChatUserModel,
        attachments: List<ChatAttachmentModel>,
        @SerializedName("ts") val time: String,
    ): ChatMessageModel(id, message, type, user, attachments) {

        override fun getTimeAsDate(): Date {
            return DateTimeUtils.getDateFromString(time)
        }

    }

    class FromWebsocket(
        id: String,
        message: String,
        type: String?,
        user: ChatUserModel,
        attachments: List<ChatAttachmentModel>,
        @SerializedName("ts") val time: JsonObject,
    ): ChatMessageModel(id, message, type, user, attachments) {

        override fun getTimeAsDate(): Date {
            // If \$date is absent, get returns null and asLong throws.
            return Date(time.get("\$date").asLong)
        }

    }

    abstract fun getTimeAsDate(): Date

}
