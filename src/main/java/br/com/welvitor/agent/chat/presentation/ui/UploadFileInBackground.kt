/*
 * Sends a file as a chat message. First a placeholder with a temporary id is pushed to the view
 * model's message channel. Then the upload flow is collected in the calling scope. Each successful
 * result is linked to that placeholder's id.
 */
package br.com.welvitor.agent.chat.presentation.ui

import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.chat.network.ChatClient
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.core.data.file.SupportedMimeTypes
import br.com.welvitor.lib.util.DataState
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.uploadFileInBackground(
    model: ChatViewModel,
    file: File,
    client: ChatClient,
) {
    // The MIME type comes from the file extension, for example "jpg" for "photo.jpg".
    val mime = SupportedMimeTypes.getMime(file.extension)

    val pendingUpload = Message.PendingUpload(
        model.createTempMessageId(),
        Date(),
        file,
        -1,
        mime,
    )

    // The pending message is shown before the upload starts.
    model.messageChannel.send(ChatViewModel.MessageChannelDto(pendingUpload))

    // Because `launchIn` only starts collection, this function returns before the upload ends.
    // Results that are not `Success` are dropped.
    client.upload(
        file,
        model.createUploadProgressListener(pendingUpload),
    ).onEach { result ->
        if (result is DataState.Success) {
            // The confirmation is launched in the view model's scope, not the collecting scope.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.onSelfMessageSent(pendingUpload.id, result.data.message)
            }
        }
    }.launchIn(this)
}
