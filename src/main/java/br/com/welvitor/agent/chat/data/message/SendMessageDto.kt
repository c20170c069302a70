/*
 * Wraps one ChatMessageDto under the field name message.
 */
package br.com.welvitor.agent.chat.data.message

data class SendMessageDto(
    val message: ChatMessageDto
)
