/*
 * Login screen host: on creation it clears the interceptor's access token, hands an optional
 * message extra to LoginViewModel, inflates the layout and toolbar, and on Android 13 and later
 * requests notification permission if it is missing. Once a token arrives, a long press on the
 * toolbar logo opens the send-logs screen.
 */
package br.com.welvitor.presentation.ui.login

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.agent.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    companion object {
        /**
         * Intent extra key for a message shown on this screen; it is read only once, in onCreate,
         * and skipped when absent.
         */
        const val EXTRA_MESSAGE = "br.com.welvitor.agent.EXTRA_MESSAGE"
    }

    @Inject
    lateinit var interceptor: AuthenticationInterceptor

    private lateinit var binding: ActivityMainBinding

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * The grant result is ignored; the launcher is created as a field because launchers must be
     * registered before the activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        interceptor.removeAccessToken()

        val message = intent.getStringExtra(EXTRA_MESSAGE)
        if (message != null) {
            loginViewModel.setMessage(message)
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // never ask.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasNotificationPermission()) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onToken(token: String) {
        // Each new token replaces the previous listener rather than adding another.
        binding.toolbarLayout.logo.setOnLongClickListener {
            showSendLogsFragment()
            // Returning false leaves the long click unconsumed.
            false
        }
    }

    override fun getConnectionStatusSnackbarParent(): View {
        return binding.root
    }

    private fun hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onConnectionTestFinished(connectionAvailable: Boolean) {}
}
