/*
 * Gson maps an attachment's snake_case JSON keys onto these nullable fields, and a key missing
 * from the payload leaves its field null.
 */
package br.com.welvitor.agent.chat.data.message.attachment

import com.google.gson.annotations.SerializedName

data class ChatAttachmentModel(
    @SerializedName("title_link") val titleLink: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_type") val imageType: String?,
    @SerializedName("video_type") val videoType: String?,
    @SerializedName("audio_type") val audioType: String?
)
