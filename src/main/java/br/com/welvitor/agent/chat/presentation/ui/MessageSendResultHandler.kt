/*
 * Handles the result of sending a text message. On success it logs and pairs the local message
 * with the server's copy. On error it schedules a retry. Any other state is ignored.
 */
package br.com.welvitor.agent.chat.presentation.ui

import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.chat.data.message.SendMessageResultModel
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ChatViewModel.handleMessageSendResult(
    message: Message,
    retryDelay: Long,
    state: DataState<SendMessageResultModel>,
) {
    if (state is DataState.Success) {
        Logger.d("ChatMessageSender", "Text message ${message.id} sent")
        // The local message id is passed along with the message returned by the server.
        onSelfMessageSent(message.id, state.data.message)
    }
    else if (state is DataState.Error) {
        // Failed sends are retried on a background dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            // The retry runs in its own coroutine, so this function returns without waiting out
            // the retry delay.
            retryMessageSend(message, retryDelay)
        }
    }
}
