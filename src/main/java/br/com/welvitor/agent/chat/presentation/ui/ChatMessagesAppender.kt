/*
 * Adds the message list carried by a success response to the view model through addAll.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import br.com.welvitor.lib.util.DataState

/**
 * Appends messages from the response to the chat
 */
internal class ChatMessagesAppender(
    private val viewModel: ChatViewModel,
    private val response: DataState<List<ChatMessageModel.FromApi>>
) {
    suspend operator fun invoke() {
        // The cast throws for any non-success state, so only success responses may be passed here.
        viewModel.addAll((response as DataState.Success<List<ChatMessageModel.FromApi>>).data)
    }
}
