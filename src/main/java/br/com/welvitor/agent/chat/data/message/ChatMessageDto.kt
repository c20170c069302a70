/*
 * Pairs rid with msg text; SendMessageDto wraps one of these.
 */
package br.com.welvitor.agent.chat.data.message

data class ChatMessageDto(
    val rid: String,
    val msg: String
)
