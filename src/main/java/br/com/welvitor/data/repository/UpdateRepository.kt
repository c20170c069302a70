/*
 * Keeps the id and version code of the last self-update download in private shared preferences,
 * and fetches the required app version from the version API. The version is delivered as a flow of
 * loading, success or error states.
 */
package br.com.welvitor.data.repository

import android.content.Context
import br.com.welvitor.data.api.AppVersionApi
import br.com.welvitor.data.model.Update
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class UpdateRepository(
    context: Context,
    private val versionApi: AppVersionApi
) {

    private val sharedPrefs = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    fun saveDownload(update: Update.Download) {
        sharedPrefs.edit()
            .putLong(SHARED_PREFS_KEY_LAST_ID, update.id)
            .putInt(SHARED_PREFS_KEY_LAST_VERSION_CODE, update.versionCode)
            .apply()
    }

    fun getLastDownload(): Update {
        val lastId = sharedPrefs.getLong(SHARED_PREFS_KEY_LAST_ID, -1L)
        val lastVersionCode = sharedPrefs.getInt(SHARED_PREFS_KEY_LAST_VERSION_CODE, -1)
        // Both values must be present. A missing key, or one stored as -1, gives NoDownload, so a
        // saved id of -1 looks the same as no download.
        return if (lastId != -1L && lastVersionCode != -1) {
            Update.Download(id = lastId, versionCode = lastVersionCode)
        } else {
            Update.NoDownload
        }
    }

    /**
     * Emits Loading and then Success with the API's version. Any exception, including one from the
     * API after Loading, ends the flow with one Error.
     */
    fun getRequiredVersion(): Flow<DataState<Int>> = flow {
        try {
            getAppVersion()
        } catch (e: Exception) {
            emit(DataState.Error(e))
        }
    }

    private suspend fun FlowCollector<DataState<Int>>.getAppVersion() {
        emit(DataState.Loading)
        val version = versionApi.get()
        emit(DataState.Success(version))
    }

    companion object {
        private const val SHARED_PREFS_NAME = "self_update"
        private const val SHARED_PREFS_KEY_LAST_ID = "last_id"
        private const val SHARED_PREFS_KEY_LAST_VERSION_CODE = "last_version_code"
    }

}
