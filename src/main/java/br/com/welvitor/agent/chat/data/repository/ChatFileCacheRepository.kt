/*
 * Saves chat files under the app cache directory, in one folder per group. saveFromUri names each
 * copy with a random UUID plus the extension that matches the URI's MIME type, streams the bytes
 * in, and then compresses images in place. createAudioFile and getFile only build paths, and the
 * only thing they create is the folder.
 */
package br.com.welvitor.agent.chat.data.repository

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import br.com.welvitor.agent.core.common.utils.ImageCompressor
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class ChatFileCacheRepository(
    private val context: Context
) {
    fun saveFromUri(
        group: String,
        uri: Uri
    ): File {
        val contentResolver = context.contentResolver
        val mimeType = contentResolver.getType(uri)
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)

        // An unknown MIME type gives a null extension, so the name is the bare UUID; image/png
        // would instead give "<uuid>.png".
        val fileName = "${UUID.randomUUID()}" + (extension?.let { ".$it" } ?: "")
        val destinationFile = getFile(group, fileName)

        // If the resolver returns no stream, the file is left empty but is still returned.
        FileOutputStream(destinationFile).use { output ->
            contentResolver.openInputStream(uri)?.use { input ->
                copy(input, output)
            }
            output.flush()
        }

        if (mimeType?.startsWith("image") == true) {
            ImageCompressor.compress(destinationFile)
        }

        return destinationFile
    }

    fun createAudioFile(group: String): File {
        val fileName = "${UUID.randomUUID()}.m4a"
        return File(getChatCacheDir(group), fileName)
    }

    fun getFile(group: String, fileName: String): File = File(getChatCacheDir(group), fileName)

    private fun getChatCacheDir(group: String): File {
        val dir = File(context.cacheDir, "chat/$group")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    private fun copy(source: InputStream, target: OutputStream) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var len: Int
        // read returns -1 at the end of the stream, so any count of zero or less ends the loop.
        while(source.read(buffer).also { len = it } > 0) target.write(buffer, 0, len)
    }
}
