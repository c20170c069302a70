/*
 * Logs, waits the given delay, then puts the message back on the view model's send channel so
 * sending is attempted again later.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.lib.logger.Logger
import kotlinx.coroutines.delay

/**
 * Handles re-queuing a message with a delay when client is missing
 */
internal class DelayedMessageSender(
    private val message: Message,
    private val delay: Long,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        Logger.d(TAG, "Delaying message ${message.id} due to missing client")
        // The delay is in milliseconds; a zero or negative value skips the wait.
        delay(delay)
        viewModel.messageToSendChannel.send(message)
    }
    
    companion object {
        private const val TAG = "ChatMessageSender"
    }
}
