package br.com.welvitor

import android.content.Intent
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.agent.sos.data.notification.SosNotificationManager
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.presentation.ui.enable.EnableActivity
import br.com.welvitor.presentation.ui.login.LoginActivity
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class AgentApplication : Hilt_AgentApplication(), Configuration.Provider {

    /**
     * Set by AgentApplication_MembersInjector in Hilt_AgentApplication.onCreate, so both are ready
     * once super.onCreate returns.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var interceptor: AuthenticationInterceptor

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        // Logger throws on every call until init has run, so it comes before anything that logs.
        Logger.init(this, getString(R.string.app_name), LOG_RETENTION_DAYS)
        SosNotificationManager.setupChannels(this)
    }

    /**
     * Forgets the stored enable data (base URL and login) and sends the user back to the enable
     * flow in a new task.
     */
    fun disableApp() {
        EnableAppActivity.getMainSharedPreferences(this).edit().clear().apply()

        startActivity(
            Intent(this, EnableActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * Opens the login screen in a new task, dropping every screen of the session; message, when
     * given, is shown there as an error.
     */
    override fun restartAppFlow(message: String?) {
        startActivity(
            Intent(this, LoginActivity::class.java)
                .putExtra(LoginActivity.EXTRA_MESSAGE, message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        private const val LOG_RETENTION_DAYS = 7
    }
}
