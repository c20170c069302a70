/*
 * Receives Firebase messages and acts on the value under the action key. Depending on that value
 * it calls the application's disableApp, restarts the app flow after a login invalidation, uploads
 * logs from a background coroutine, or passes an SOS intent whose target depends on whether an
 * access token exists. Token refreshes are only logged. Messages whose action is missing or
 * matches no branch do nothing.
 */
package br.com.welvitor.firebase

import android.content.Intent
import android.os.Build
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.BuildConfig
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.BaseApplication
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.agent.sos.presentation.SosFirebaseHandler
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.ui.activity.logs.SendLogs
import br.com.welvitor.lib.ui.activity.logs.SendLogsStatus
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AgentFirebaseMessagingService : Hilt_AgentFirebaseMessagingService() {

    companion object {
        private const val TAG = "AgentFirebaseMessagingService"
    }

    /**
     * Hilt fills this in, and it is used only to check for an access token when an SOS event
     * arrives.
     */
    @Inject
    lateinit var interceptor: AuthenticationInterceptor

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data

        when (data[FirebaseMessageDataKeys.DATA_ACTION]) {
            FirebaseMessageDataKeys.DISABLE_APP -> {
                disableApp()
            }
            FirebaseMessageDataKeys.INVALIDATE_LOGIN -> {
                invalidateLogin()
            }
            "send_logs" -> {
                sendLogs(data)
            }
            FirebaseMessageDataKeys.SOS_EVENT_ACTION -> {
                // When an access token is held, the intent given to the SOS handler targets
                // AgentActivity; otherwise it targets LoginActivity.
                val intent = when (interceptor.hasAccessToken()) {
                    true -> Intent(this, AgentActivity::class.java)
                    false -> Intent(this, LoginActivity::class.java)
                }

                SosFirebaseHandler.handleSosEventStarted(this, intent)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Logger.d(TAG, "Refreshed token")
    }

    private fun disableApp() {
        Logger.i(TAG, "Disabling app")

        // The cast throws ClassCastException unless the running application is an
        // AgentApplication.
        val application = this.application as AgentApplication

        application.disableApp()
    }

    private fun invalidateLogin() {
        Logger.i(TAG, "Login invalidated")

        // This only requires the application to be a BaseApplication, where restartAppFlow can be
        // reached.
        val application = this.application as BaseApplication
        application.restartAppFlow()
    }

    private fun sendLogs(data: Map<String, String?>) {
        Logger.d(TAG, "Send logs notification received")

        val message = data["message"]
        // A new IO scope is created for each message, so the upload goes on after this call
        // returns and is not tied to the service's lifecycle.
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            val sendLogs = SendLogs()
            val context = applicationContext
            val appName = applicationContext.getString(R.string.app_name)
            // A missing message becomes an empty reason string.
            val reason = message ?: ""
            // Describes this build and device with the application id, version code, SDK level and
            // release name; the last field is left empty.
            val logInfo = Logger.LogInfo(
                BuildConfig.APPLICATION_ID,
                BuildConfig.VERSION_CODE,
                Build.VERSION.SDK_INT,
                Build.VERSION.RELEASE,
                ""
            )

            // The status flow is collected in the launched coroutine's scope, which logs each
            // Sending, Success or Error status as it arrives.
            sendLogs
                .sendLogs(
                    context,
                    appName,
                    reason,
                    logInfo
                )
                .onEach { status ->
                    when (status) {
                        SendLogsStatus.Sending -> {
                            Logger.d(TAG, "Sending logs")
                        }
                        SendLogsStatus.Success -> {
                            Logger.d(TAG, "Logs sent")
                        }
                        is SendLogsStatus.Error -> {
                            Logger.e(TAG, "Failed to send logs", status.exception)
                        }
                    }
                }
                .launchIn(this)
        }
    }
}
