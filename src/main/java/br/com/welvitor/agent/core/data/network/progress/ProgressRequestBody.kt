/*
 * Sends a file as an OkHttp request body and reports upload progress to a callback. The progress
 * is a whole percentage, reported after each chunk is written to the sink.
 */
package br.com.welvitor.agent.core.data.network.progress

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.IOException

class ProgressRequestBody(
    private val file: File,
    private val contentType: MediaType?,
    private val listener: (Int) -> Unit,
) : RequestBody() {
    override fun contentType() = contentType

    override fun contentLength(): Long = file.length()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(2048)
        val fileLength = contentLength()

        file.inputStream().use { inputStream ->
            var uploadedBytes = 0L

            do {
                val read = inputStream.read(buffer)
                if (read == -1) break

                sink.write(buffer, 0, read)
                uploadedBytes += read

                // Integer division truncates: 3000 of 4096 bytes gives 300000 / 4096 = 73. An
                // empty file stops at the first read, before this division is reached.
                val progress = 100 * uploadedBytes / fileLength
                listener(progress.toInt())
            } while (true)
        }
    }
}
