/*
 * Wraps the pending upload, copied with the given progress, in a MessageChannelDto and sends it on
 * the view model's message channel.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.presentation.data.message.Message

/**
 * Sends upload progress update to the channel
 */
internal class UploadProgressSender(
    private val viewModel: ChatViewModel,
    private val tempMessage: Message.PendingUpload,
    private val progress: Int
) {
    suspend operator fun invoke() {
        viewModel.messageChannel.send(ChatViewModel.MessageChannelDto(tempMessage.copyWithProgress(progress)))
    }
}
