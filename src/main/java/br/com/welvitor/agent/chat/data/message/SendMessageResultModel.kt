/*
 * Holds a single FromApi message, whose ts timestamp is a string.
 */
package br.com.welvitor.agent.chat.data.message

data class SendMessageResultModel(
    val message: ChatMessageModel.FromApi
)
