/*
 * Saves a CacheWrapper as JSON in an app-private file and reads it back; failures in either
 * direction are logged, and a failed load yields null.
 */
package br.com.welvitor.data.repository

import android.content.Context
import br.com.welvitor.data.model.cache.CacheWrapper
import br.com.welvitor.lib.logger.Logger
import com.google.gson.Gson
import java.io.File

class CacheBackupRepository(private val context: Context) {

    fun backup(cache: CacheWrapper) {
        try {
            // MODE_PRIVATE replaces any earlier backup rather than appending to it.
            context.openFileOutput(BACKUP_FILE, Context.MODE_PRIVATE)
                .use {
                    val data = Gson().toJson(cache)
                    it.write(data.toByteArray())
                }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to backup cache", e)
        }
    }

    fun loadBackup(): CacheWrapper? {
        // Without a saved backup there is nothing to parse, so null is returned before the file is
        // opened.
        if (!File(context.filesDir, BACKUP_FILE).exists()) return null
        return try {
            context.openFileInput(BACKUP_FILE)
                .bufferedReader()
                .useLines { lines -> lines.fold("") { build, line -> "$build\n$line" } }
                .let { Gson().fromJson(it, CacheWrapper::class.java) }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to load cache backup", e)
            null
        }
    }

    companion object {
        private const val TAG = "CacheBackupRepository"
        private const val BACKUP_FILE = "cache.json"
    }
}
