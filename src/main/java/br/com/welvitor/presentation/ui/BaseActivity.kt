/*
 * Base for the app's activities. On create it resolves the stored base URL and sends the user to
 * the enable screen when the URL is invalid. Otherwise it configures the shared HostAlternator,
 * blocks screen capture and fetches the Firebase messaging token. The resolved URL and the
 * alternator's hosts feed the connection test configuration, and the test result selects the host.
 * Subclasses react through the onToken and onConnectionTestFinished hooks.
 */
package br.com.welvitor.presentation.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.activity.viewModels

import br.com.welvitor.agent.BuildConfig
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.BaseUrl
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.network.Host
import br.com.welvitor.lib.network.test.AppInfo
import br.com.welvitor.lib.network.test.HostStatus
import br.com.welvitor.lib.network.test.HostTestConfiguration
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.ui.activity.logs.SendLogsActivity
import br.com.welvitor.lib.util.connection.isSuccessful
import br.com.welvitor.lib.utils.BaseUrlUtils
import br.com.welvitor.presentation.ui.enable.EnableActivity
import br.com.welvitor.presentation.ui.enable.EnableAppInfoViewModel

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.messaging.FirebaseMessaging

abstract class BaseActivity : SendLogsActivity() {

    private val enableAppInfoViewModel: EnableAppInfoViewModel by viewModels()

    /**
     * Assigned only when the base URL is valid; because it is lateinit, reading it before then, as
     * getTestConfiguration does, throws UninitializedPropertyAccessException.
     */
    private lateinit var baseUrl: String

    override fun getAppName(): String = getString(R.string.app_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupTheme()

        when(val result = enableAppInfoViewModel.getBaseUrl()) {
            is BaseUrl.Valid -> {
                baseUrl = result.url
            }
            is BaseUrl.Invalid -> {
                openEnableAppActivity()
                // Returning here skips host setup, the secure flag and the token request for an
                // activity that is already finishing.
                return
            }
        }

        val host = Host.fromBaseUrl(baseUrl)

        // Only a non-production host is handed to the alternator, as a one-element list; for a
        // production host its list is left untouched.
        if (!host.isProduction()) {
            HostAlternator.gi().setHosts(listOf(host))
        }

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The token arrives asynchronously. A token already held by connectionViewModel is kept,
        // while Crashlytics keys are set for every token received.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            onToken(token)
            if (connectionViewModel.firebaseToken.value == null) {
                connectionViewModel.setFirebaseToken(token)
            }

            sendLogsViewModel.setPreferencesKeysOnCrashlytics(
                crashlytics = Firebase.crashlytics,
                firebaseToken = token,
                context = this@BaseActivity
            )
        }
    }

    override fun getLogInfo(token: String?): Logger.LogInfo {
        // A missing token is logged as an empty string.
        return Logger.LogInfo(
            BuildConfig.APPLICATION_ID,
            BuildConfig.VERSION_CODE,
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            token ?: ""
        )
    }

    override fun getTestConfiguration(firebaseToken: String): HostTestConfiguration {
        return HostTestConfiguration.Builder(HostAlternator.gi().hosts)
            .setCitySuffix(BaseUrlUtils.getSuffixWithoutLeadingSlash(baseUrl))
            .setAppName("agent")
            .setFirebaseToken(firebaseToken)
            .setAppInfo(
                AppInfo(
                    versionCode = BuildConfig.VERSION_CODE,
                    versionName = BuildConfig.VERSION_NAME,
                    osVersion = Build.VERSION.SDK_INT,
                )
            )
            .build()
    }

    override fun onTestFinished(hostStatus: HostStatus) {
        if (hostStatus.isSuccessful) {
            // On success, the host from a city-level result takes precedence; any other successful
            // status is treated as a host-level result.
            HostAlternator.gi()
                .selectHost((hostStatus as? HostStatus.CityConnectionSuccessful)?.host ?: (hostStatus as HostStatus.HostConnectionSuccessful).host)

            onConnectionTestFinished(true)
        } else {
            onConnectionTestFinished(false)
        }
    }

    private fun openEnableAppActivity() {
        startActivity(Intent(this, EnableActivity::class.java))
        // Finishing removes this activity from the back stack, so the enable screen replaces it.
        finish()
    }

    private fun setupTheme() {
        setTheme(R.style.Theme_Sentry_M3)
    }

    /**
     * Both hooks are no-ops here for subclasses to override; onToken runs before the token is
     * stored in connectionViewModel.
     */
    open fun onToken(token: String) {}

    open fun onConnectionTestFinished(connectionAvailable: Boolean) {}

    companion object {
        private const val TAG = "BaseActivity"
    }
}
