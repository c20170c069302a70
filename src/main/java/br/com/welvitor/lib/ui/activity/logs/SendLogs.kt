package br.com.welvitor.lib.ui.activity.logs

import android.content.Context
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.retrofit.exception.UnsuccessfulResponseException
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Zips the app's logs with Logger.getZippedLogs and uploads the zip beside the app's other
 * requests, under the stored base URL, which a push may need before any screen has set a host.
 */
class SendLogs {

    /**
     * Emits [SendLogsStatus.Sending], then [SendLogsStatus.Success] or [SendLogsStatus.Error].
     * The work runs on the IO dispatcher.
     * @param reason why the logs are sent, as the user or the push message gave it.
     */
    fun sendLogs(
        context: Context,
        appName: String,
        reason: String,
        logInfo: Logger.LogInfo
    ): Flow<SendLogsStatus> = flow {
        emit(SendLogsStatus.Sending)
        val result = try {
            val zip = Logger.getZippedLogs(logInfo, EnableAppActivity.getMainSharedPreferences(context))
                ?: throw IOException("No logs to send")
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("app_name", appName)
                .addFormDataPart("reason", reason)
                .addFormDataPart("file", zip.name, zip.asRequestBody(ZIP_MEDIA_TYPE.toMediaType()))
                .build()
            val request = Request.Builder()
                .url(EnableAppActivity.getMainSharedPreferences(context).getString("baseUrl", "") + SEND_LOGS_PATH)
                .post(body)
                .build()
            OkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw UnsuccessfulResponseException(response.code, response.body?.string())
                }
            }
            SendLogsStatus.Success
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to send logs", e)
            SendLogsStatus.Error(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)

    companion object {
        private const val TAG = "SendLogs"
        const val SEND_LOGS_PATH = "keeper/app/logs/upload"
        private const val ZIP_MEDIA_TYPE = "application/zip"
    }
}
