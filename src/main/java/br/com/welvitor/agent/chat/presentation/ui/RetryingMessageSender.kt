/*
 * Waits the given delay, then puts the message back on the view model's send channel; its log tag
 * matches DelayedMessageSender's.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.lib.logger.Logger
import kotlinx.coroutines.delay

/**
 * Handles re-queuing a message for a retry after a delay
 */
internal class RetryingMessageSender(
    private val message: Message,
    private val delay: Long,
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke() {
        Logger.d(TAG, "Retrying message ${message.id} after delay")
        // Cancelling the calling coroutine during this wait drops the message without requeuing
        // it.
        delay(delay)
        viewModel.messageToSendChannel.send(message)
    }
    
    companion object {
        private const val TAG = "ChatMessageSender"
    }
}
