/*
 * Sorts a MIME type or file extension into one of three broad media groups by its top-level type.
 */
package br.com.welvitor.agent.core.data.file

import android.webkit.MimeTypeMap

enum class SupportedMimeTypes(val mime: String) {
    AUDIO("audio/*"),
    IMAGE("image/*"),
    VIDEO("video/*");

    companion object {
        fun getMime(text: String): SupportedMimeTypes? {
            var mime: String? = null
            // The input is first tried as a MIME type and mapped back through its extension to
            // Android's known MIME type; if it has no extension, it is looked up as an extension,
            // e.g. "png" gives "image/png".
            MimeTypeMap.getSingleton().getExtensionFromMimeType(text)?.let { extension ->
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } ?: run {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(text)
            }

            // Only the part before '/' is compared, so "image/png" yields IMAGE; unknown input or
            // another group such as "text" yields null.
            return mime?.let { m ->
                m.split("/")[0].let { g ->
                    when {
                        g == IMAGE.mime.split("/")[0] -> IMAGE
                        g == VIDEO.mime.split("/")[0] -> VIDEO
                        g == AUDIO.mime.split("/")[0] -> AUDIO
                        else -> null
                    }
                }
            }
        }
    }
}
