/*
 * Turns chat network calls into cold Flows of state values: fetching a room's messages, sending a
 * text message, uploading a file with a progress callback, and downloading an attachment through a
 * local cache. The message, send and upload flows emit Loading first, then Success or Error. A
 * non-200 reply is thrown as UnsuccessfulResponseException and caught by the same handler, so
 * callers receive it as a state, not an exception. Download checks the cache repository's file
 * first and calls the keeper API only when that file is missing or empty.
 */
package br.com.welvitor.agent.chat.data.repository

import android.webkit.MimeTypeMap
import br.com.welvitor.agent.chat.data.api.ChatApi
import br.com.welvitor.agent.chat.data.api.ChatKeeperApi
import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import br.com.welvitor.agent.chat.data.message.SendMessageDto
import br.com.welvitor.agent.chat.data.message.SendMessageResultModel
import br.com.welvitor.agent.core.data.network.download.DownloadState
import br.com.welvitor.agent.core.data.network.download.saveFile
import br.com.welvitor.agent.core.data.network.progress.ProgressRequestBody
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.retrofit.exception.UnsuccessfulResponseException
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.utils.FileUtils
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody

class ChatRepository(
    private val api: ChatApi,
    private val keeperApi: ChatKeeperApi,
    private val cacheRepository: ChatFileCacheRepository
) {

    fun getAllMessages(
        roomId: String
    ): Flow<DataState<List<ChatMessageModel.FromApi>>> = flow {
        emit(DataState.Loading)
        try {
            // LAST_UPDATE is passed unchanged for every room, so the query does not depend on when
            // messages were last fetched.
            val response = api.getMessages(roomId, LAST_UPDATE)

            when (response.code()) {
                // Only exactly 200 counts as success, so a 204 or another 2xx becomes an Error. A
                // null body on 200 throws a NullPointerException, which the catch below also emits
                // as Error.
                200 -> emit(DataState.Success(response.body()!!.result.updated))
                else -> throw UnsuccessfulResponseException(response)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to get all messages", e)
            emit(DataState.Error(e))
        }
    }

    fun sendTextMessage(message: SendMessageDto): Flow<DataState<SendMessageResultModel>> = flow {
        emit(DataState.Loading)
        try {
            val response = api.sendMessage(message)

            when (response.code()) {
                200 -> emit(DataState.Success(response.body()!!))
                else -> throw UnsuccessfulResponseException(response)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to send text message", e)
            emit(DataState.Error(e))
        }
    }

    fun upload(
        group: String,
        file: File,
        listener: (progress: Int) -> Unit
    ): Flow<DataState<SendMessageResultModel>> = flow {
        emit(DataState.Loading)
        try {
            // An extension that MimeTypeMap does not know yields null, so the part is sent with no
            // media type.
            val contentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtensionFromFileName(file.name))

            // Progress reaches the caller only through the listener held by this body, not through
            // the flow's emissions.
            val requestFile = ProgressRequestBody(file, contentType?.toMediaTypeOrNull(), listener)
            val partFile = MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )

            val response = api.upload(group, partFile)

            when (response.code()) {
                200 -> emit(DataState.Success(response.body()!!))
                else -> throw UnsuccessfulResponseException(response)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to upload file", e)
            emit(DataState.Error(e))
        }
    }

    fun downloadFile(group: String, titleLink: String): Flow<DownloadState> = flow {
        try {
            // Keeps the text after the last slash, so "a/b/photo.jpg" gives "photo.jpg". A link
            // with no slash is used whole.
            val fileName = titleLink.split("/").last()
            val mediaFile = cacheRepository.getFile(group, fileName)

            // A zero-length file counts as missing, so an empty cached file is downloaded again.
            if (mediaFile.exists() && mediaFile.length() > 0) {
                emit(DownloadState.Completed(mediaFile))
            } else {
                val response = keeperApi.downloadChatAttach(titleLink)
                // isSuccessful accepts any 2xx code, unlike the exact 200 check in the other
                // methods.
                if (response.isSuccessful) {
                    // Each state from saveFile is forwarded as it arrives.
                    response.body()!!.saveFile(mediaFile).collect {
                        emit(it)
                    }
                } else {
                    throw UnsuccessfulResponseException(response)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to download file", e)
            // This flow has no Loading state, so callers may first receive Completed, a saveFile
            // state or Failed.
            emit(DownloadState.Failed(e))
        }
    }

    companion object {
        private const val TAG = "ChatRepository"

        private const val LAST_UPDATE = "2025-01-01"
    }
}
