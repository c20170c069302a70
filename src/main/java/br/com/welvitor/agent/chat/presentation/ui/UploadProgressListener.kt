package br.com.welvitor.agent.chat.presentation.ui

import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.chat.presentation.data.message.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listens to upload progress and sends updates to the message channel
 * Only sends update if progress changed by at least the step size
 */
internal class UploadProgressListener(
    private val lastProgress: Ref.IntRef,
    private val progressStep: Int,
    private val viewModel: ChatViewModel,
    private val tempMessage: Message.PendingUpload
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        // Only send update if progress changed by at least the step size
        if (progress - lastProgress.element >= progressStep) {
            // Recorded before launching, so the next call compares against this value even before
            // the send runs.
            lastProgress.element = progress
            
            // Each update gets its own coroutine, so updates may reach the channel out of order.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                UploadProgressSender(viewModel, tempMessage, progress)()
            }
        }
    }
}
