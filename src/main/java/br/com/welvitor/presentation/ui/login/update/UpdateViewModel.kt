/*
 * checkForUpdates collects states from UpdateRepository on the IO dispatcher and turns each into
 * an UpdateEvent on a single LiveData, with a successful result leading through onRequiredVersion
 * to downloadUpdate and followDownload inside the same job. The download id is saved in the
 * repository so the next download can remove the previous one, and the download is then polled
 * until it succeeds or fails.
 */
package br.com.welvitor.presentation.ui.login.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.BuildConfig
import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository
import br.com.welvitor.data.datasource.KnownUrlsDataSource.Keeper as KeeperUrl
import br.com.welvitor.data.model.Update
import br.com.welvitor.data.repository.UpdateRepository
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.utils.BaseUrlUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Compares the version the server requires with this build's version code and, when the server's
 * is higher, downloads the new APK with the system DownloadManager.
 */
class UpdateViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val updateRepository: UpdateRepository,
    private val enableAppInfoRepository: EnableAppInfoRepository
) : ViewModel() {

    /**
     * Posted from the IO dispatcher, hence postValue; an observer that subscribes later is handed
     * the last event again.
     */
    private val _event = MutableLiveData<UpdateEvent>()
    val event: LiveData<UpdateEvent>
        get() = _event

    private var updateJob: Job? = null

    private val downloadManager: DownloadManager
        get() = context.getSystemService(DownloadManager::class.java)

    /**
     * A check or download already running is left alone, so repeated host statuses start nothing
     * new.
     */
    fun checkForUpdates() {
        if (updateJob?.isActive == true) return

        updateJob = viewModelScope.launch(Dispatchers.IO) {
            // The download and its polling run inside this collector, so the job, and the guard
            // above, stay active until the download ends.
            updateRepository.getRequiredVersion().collect { state ->
                when (state) {
                    DataState.Loading -> _event.postValue(UpdateEvent.CheckingForUpdates)
                    is DataState.Error -> _event.postValue(UpdateEvent.UpdateCheckFailed)
                    is DataState.Success -> onRequiredVersion(state.data)
                }
            }
        }
    }

    /**
     * Removes every APK this screen has downloaded.
     */
    fun deleteDownloadedFiles() {
        // A missing external files directory yields null and nothing is deleted; only names ending
        // in .apk are touched.
        getDownloadDir()?.listFiles { file -> file.name.endsWith(APK_EXTENSION) }
            ?.forEach { it.delete() }
    }

    private suspend fun onRequiredVersion(requiredVersion: Int) {
        when {
            // Example: with VERSION_CODE 40, a required 40 reports up to date, 39 reports the app
            // as above, and 41 downloads agent-41.apk.
            requiredVersion == BuildConfig.VERSION_CODE -> _event.postValue(UpdateEvent.AppIsUpToDate)
            requiredVersion < BuildConfig.VERSION_CODE -> _event.postValue(UpdateEvent.AppWithVersionAbove)
            else -> downloadUpdate(requiredVersion)
        }
    }

    private suspend fun downloadUpdate(versionCode: Int) {
        try {
            // The previous download is dropped from DownloadManager, which also deletes its file.
            (updateRepository.getLastDownload() as? Update.Download)?.let {
                downloadManager.remove(it.id)
            }

            val fileName = "agent-$versionCode$APK_EXTENSION"
            val apkFile = File(getDownloadDir(), fileName)
            // Removes a leftover of the same name so the file later handed out in UpdateReady is
            // the one this download writes.
            apkFile.delete()

            // The destination is the same external Downloads folder and name as apkFile, which is
            // what ties apkFile to the downloaded bytes.
            val request = DownloadManager.Request(Uri.parse(getApkUrl()))
                .setMimeType(APK_MIME_TYPE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)

            val id = downloadManager.enqueue(request)
            // Saved right after enqueue so a later downloadUpdate can find and remove this
            // download even if polling stops.
            updateRepository.saveDownload(Update.Download(id = id, versionCode = versionCode))
            _event.postValue(UpdateEvent.DownloadStarted)

            followDownload(id, apkFile)
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to download update", e)
            _event.postValue(UpdateEvent.DownloadFailed)
        }
    }

    /**
     * Polls DownloadManager until the download ends, posting its progress in between.
     */
    private suspend fun followDownload(id: Long, apkFile: File) {
        while (true) {
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(id))
            val (status, percentage) = cursor.use {
                // No row for the id, as after the download has been removed, counts as failed.
                if (!it.moveToFirst()) {
                    DownloadManager.STATUS_FAILED to 0
                } else {
                    val downloaded = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val total = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Multiplying before dividing keeps the percentage from truncating to zero:
                    // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25. A total
                    // of zero or below reports 0.
                    val progress = if (total > 0) (downloaded * 100 / total).toInt() else 0
                    Pair(it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)), progress)
                }
            }

            when (status) {
                DownloadManager.STATUS_SUCCESSFUL -> {
                    _event.postValue(UpdateEvent.UpdateReady(apkFile, APK_MIME_TYPE))
                    return
                }
                DownloadManager.STATUS_FAILED -> {
                    _event.postValue(UpdateEvent.DownloadFailed)
                    return
                }
                else -> _event.postValue(UpdateEvent.DownloadProgress(percentage))
            }

            // delay suspends instead of blocking the IO thread, and the loop stops there once the
            // coroutine is cancelled.
            delay(PROGRESS_INTERVAL_MS)
        }
    }

    /**
     * Built like GlideUrlBuilder's URLs: the host currently selected in HostAlternator, then the
     * path of the stored base URL.
     */
    private fun getApkUrl(): String {
        val baseUrlSuffix = enableAppInfoRepository.getBaseUrlString()
            ?.let { BaseUrlUtils.getSuffixWithoutLeadingSlash(it) } ?: ""
        // With no stored base URL the suffix is empty and the URL is the host's base URL followed
        // by KeeperUrl.APK.
        return HostAlternator.gi().host.asBaseUrl() + baseUrlSuffix + KeeperUrl.APK
    }

    private fun getDownloadDir(): File? =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

    companion object {
        private const val TAG = "UpdateViewModel"
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        private const val APK_EXTENSION = ".apk"
        // At 500 ms, an ongoing download posts about two progress events a second.
        private const val PROGRESS_INTERVAL_MS = 500L
    }
}
