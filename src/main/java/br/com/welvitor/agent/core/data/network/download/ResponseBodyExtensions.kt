package br.com.welvitor.agent.core.data.network.download

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * Writes the body to file, emitting Downloading(-1) first, then each new whole percentage when the
 * length is known, and Completed(file) at the end. Errors are thrown to the collector, and the
 * partly written file is deleted so it is never taken for a finished download.
 */
fun ResponseBody.saveFile(file: File): Flow<DownloadState> = flow {
    // -1 when the server sends no length
    val totalBytes = contentLength()
    var lastProgress = -1
    emit(DownloadState.Downloading(lastProgress))

    try {
        byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var savedBytes = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break

                    output.write(buffer, 0, read)
                    savedBytes += read

                    if (totalBytes > 0) {
                        val progress = (100 * savedBytes / totalBytes).toInt()
                        if (progress != lastProgress) {
                            lastProgress = progress
                            emit(DownloadState.Downloading(progress))
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
        file.delete()
        throw e
    }

    emit(DownloadState.Completed(file))
}.flowOn(Dispatchers.IO)
