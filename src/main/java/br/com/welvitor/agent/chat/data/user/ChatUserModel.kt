/*
 * Gson fills id from the JSON "_id" key, and the other names match directly.
 */
package br.com.welvitor.agent.chat.data.user

import com.google.gson.annotations.SerializedName

data class ChatUserModel(
    @SerializedName("_id") val id: String,
    val username: String,
    val name: String
)
