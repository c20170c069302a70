/*
 * Stores one device hash string in a fixed file under the app files directory and reads it back.
 * Each save overwrites the earlier value. A read returns null when the directory or the file is
 * absent.
 */
package br.com.welvitor.agent.core.data.repository.device

import android.content.Context
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.utils.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

class DeviceHashRepository(val context: Context) {
    companion object {
        private const val TAG = "DeviceHashRepository"

        private const val FILE_NAME = "device_hash"
    }

    fun save(deviceHash: String) {
        val filesDir = FileUtils.getFilesDir(context)

        // Only a missing directory that cannot be created throws. Write failures below are logged
        // and swallowed, so callers get no signal.
        if (!filesDir.exists() && !filesDir.mkdirs())
            throw RuntimeException("Failed to create app files directory")

        try {
            val file = File(filesDir, FILE_NAME)

            val fileWriter = FileWriter(file, false)
            BufferedWriter(fileWriter).use { it.write(deviceHash) }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to write device hash to file", e)
        }
    }

    fun read(): String? {
        val filesDir = FileUtils.getFilesDir(context)

        if (!filesDir.exists()) return null

        val file = File(filesDir, FILE_NAME)

        if (!file.exists()) return null

        val sb = StringBuilder()
        // Lines are appended without separators, so a stored value with line breaks comes back
        // joined.
        BufferedReader(FileReader(file)).use {
            var line: String?
            while (
                it.readLine()
                    .also { line = it } !=
                null
            )
                sb.append(line)
        }

        return sb.toString()
    }
}
