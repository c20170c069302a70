package br.com.welvitor.lib.utils

import android.content.Context
import java.io.File

object FileUtils {
    /**
     * The app's private files directory.
     */
    @JvmStatic
    fun getFilesDir(context: Context): File = context.filesDir

    /**
     * The extension after the last dot, in lower case and without the dot; empty when there is
     * none. "photo.JPG" gives "jpg".
     */
    @JvmStatic
    fun getFileExtensionFromFileName(fileName: String): String =
        fileName.substringAfterLast('.', "").lowercase()
}
