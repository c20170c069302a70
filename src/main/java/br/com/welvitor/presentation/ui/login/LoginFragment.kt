/*
 * Runs the login screen: it reads the login and password fields, adds the Firebase token held by
 * the connection view model, and sends them to LoginViewModel. It then shows what that view model
 * sends back through its message, state and event streams. The login and offline buttons depend on
 * host reachability and cache availability, which come from two other activity-scoped view models.
 * When two-factor login is required, a separate activity is launched, and its result goes back
 * into LoginViewModel.onLoginSuccess. On success, AgentActivity opens and the host activity
 * finishes, with a trusted-device dialog shown first when the DTO marks the device as trusted.
 */
package br.com.welvitor.presentation.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import br.com.welvitor.AgentApplication
import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.FragmentLoginBinding
import br.com.welvitor.data.repository.login.LoginCredentials
import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.ui.activity.contract.TwoFactorLogin
import br.com.welvitor.lib.login.ui.activity.contract.TwoFactorLoginRequest
import br.com.welvitor.lib.login.ui.dialog.TrustedDeviceDialog
import br.com.welvitor.lib.network.test.HostStatus
import br.com.welvitor.lib.ui.activity.connection.ConnectionTestViewModel
import br.com.welvitor.lib.util.connection.isSuccessful
import br.com.welvitor.lib.util.input.setOnEnterKeyListener
import br.com.welvitor.presentation.ui.agent.AgentActivity
import br.com.welvitor.presentation.ui.login.twoFactor.TwoFactorActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    private lateinit var binding: FragmentLoginBinding
    /**
     * All three view models are scoped to the host activity, so their values are shared with it
     * and outlive this fragment's view.
     */
    private val viewModel: LoginViewModel by activityViewModels()
    private val cacheBackupViewModel: CacheBackupViewModel by activityViewModels()
    private val connectionViewModel: ConnectionTestViewModel by activityViewModels()
    /**
     * Result launchers must be registered before the fragment is created, which is why this is
     * done at construction. A null result means the second factor was not completed.
     */
    private val twoFactorLauncher =
        registerForActivityResult(TwoFactorLogin()) { successDto ->
            if (successDto != null) {
                viewModel.onLoginSuccess(connectionViewModel.firebaseToken.value!!, successDto)
            } else {
                onLoginFailed(R.string.login_two_factor_required)
            }
        }
    /**
     * The setter dismisses the dialog already held before storing the new one, so at most one
     * dialog tracked here is open; assigning null only dismisses.
     */
    private var dialog: AlertDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLoginBinding.bind(view)

        // Both fields are set to empty text each time the view is created.
        binding.login.setText("")
        binding.password.setText("")

        binding.loginBtn.setOnClickListener {
            val firebaseToken = connectionViewModel.firebaseToken.value!!
            login(firebaseToken)
        }

        binding.offlineBtn.setOnClickListener { goOffline() }

        // Enter on the password field submits only when the button is enabled, so it follows the
        // same host-status and in-progress gating as a tap.
        binding.password.setOnEnterKeyListener {
            if (binding.loginBtn.isEnabled) {
                binding.loginBtn.callOnClick()
            }
        }

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed while
        // the activity-scoped view models live on.
        viewModel.message.observe(viewLifecycleOwner, ::onMessage)
        viewModel.state.observe(viewLifecycleOwner, ::onLoginState)
        viewModel.event.observe(viewLifecycleOwner, ::onLoginEvent)

        cacheBackupViewModel.cacheAvailability.observe(
            viewLifecycleOwner,
            ::onCacheAvailability
        )

        connectionViewModel.hostStatus.observe(
            viewLifecycleOwner,
            ::onHostStatus
        )
    }

    /**
     * Closes a trusted-device dialog that is still showing when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun goToMainActivity() {
        startActivity(Intent(requireContext(), AgentActivity::class.java))
        requireActivity().finish()
    }

    /**
     * The login and password from the event are passed on in the request; the outcome returns
     * through twoFactorLauncher's callback.
     */
    private fun onTwoFactorRequired(event: LoginEvent.TwoFactorRequired) {
        val request = TwoFactorLoginRequest(
            twoFactor = event.requiredDto.twoFactor,
            login = event.login,
            password = event.password,
            activity = TwoFactorActivity::class.java
        )
        twoFactorLauncher.launch(request)
    }

    private fun onMessage(message: String) {
        binding.errorText.text = message
    }

    /**
     * Idle restores the button from host status and hides progress; AttemptingLogin clears errors
     * and disables the button.
     */
    private fun onLoginState(state: LoginState) {
        when (state) {
            LoginState.Idle -> resetLoginAction()
            LoginState.AttemptingLogin -> onAttemptingLogin()
        }
    }

    /**
     * Each failure event maps to a message in errorText; button and progress changes come only
     * through onLoginState.
     */
    private fun onLoginEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.InvalidForm -> onInvalidForm(event.validation)
            is LoginEvent.ErrorMessageException -> onLoginFailed(event.message)
            LoginEvent.NoPermission -> onLoginFailed(R.string.login_no_permission)
            LoginEvent.LoginFailed -> onLoginFailed(R.string.login_failed)
            LoginEvent.UserBlocked -> onLoginFailed(R.string.login_user_blocked)
            LoginEvent.InvalidCredentials -> onLoginFailed(R.string.login_invalid_credentials)
            LoginEvent.NotEnabled -> onNotEnabled()
            is LoginEvent.LoginSuccessful -> onLoginSuccessful(event.successDto)
            is LoginEvent.TwoFactorRequired -> onTwoFactorRequired(event)
        }
    }

    /**
     * No message is shown here; the application decides what disabling means.
     */
    private fun onNotEnabled() {
        val application = requireActivity().application as AgentApplication
        application.disableApp()
    }

    private fun onAttemptingLogin() {
        binding.errorText.text = null
        binding.loginBtn.isEnabled = false
        binding.loginProgress.visibility = View.VISIBLE

        binding.loginLayout.error = null
        binding.loginLayout.isErrorEnabled = false

        binding.passwordLayout.error = null
        binding.passwordLayout.isErrorEnabled = false
    }

    /**
     * Only empty login or password produces a message; an Invalid result without either flag
     * leaves errorText unchanged.
     */
    private fun onInvalidForm(validation: LoginCredentials.Validation.Invalid) {
        if (validation.emptyLogin || validation.emptyPassword) {
            binding.errorText.text = getString(R.string.all_required_fields)
        }
    }

    private fun resetLoginAction() {
        binding.loginProgress.visibility = View.GONE
        // A missing host status, meaning no test result yet, counts as unreachable and keeps the
        // button disabled.
        binding.loginBtn.isEnabled = connectionViewModel.hostStatus.value?.isSuccessful ?: false
    }

    private fun onLoginFailed(errorMessage: String) {
        binding.errorText.text = errorMessage
    }

    private fun onLoginFailed(@StringRes errorMessage: Int) {
        binding.errorText.setText(errorMessage)
    }

    /**
     * An untrusted device navigates at once. A trusted one waits for the dialog, whose callback
     * checks isAdded because requireContext and requireActivity throw once the fragment is
     * detached.
     */
    private fun onLoginSuccessful(successDto: LoginSuccessDto) {
        if (!successDto.trustedDevice) {
            goToMainActivity()
            return
        }

        dialog = TrustedDeviceDialog.show(requireContext()) {
            if (isAdded) {
                goToMainActivity()
            }
        }
    }

    /**
     * Same target as goToMainActivity, but with IS_OFFLINE set so AgentActivity can start without
     * a login.
     */
    private fun goOffline() {
        val intent = Intent(requireContext(), AgentActivity::class.java).apply {
            putExtra(AgentActivity.IS_OFFLINE, true)
        }
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * This runs only while Idle, so a status change during an attempt cannot re-enable the button.
     * For example, a failed host with cache available gives a disabled login button and a visible
     * offline button.
     */
    private fun onHostStatus(hostStatus: HostStatus) {
        if (viewModel.state.value is LoginState.Idle) {
            binding.loginBtn.isEnabled = hostStatus.isSuccessful

            val hasCache = cacheBackupViewModel.cacheAvailability.value ?: false
            binding.offlineBtn.visibility =
                if (!hostStatus.isSuccessful && hasCache) View.VISIBLE else View.GONE
        }
    }

    /**
     * This mirrors onHostStatus, since each of the two inputs needs the other's latest value; a
     * missing value counts as false.
     */
    private fun onCacheAvailability(cacheAvailability: Boolean) {
        if (viewModel.state.value is LoginState.Idle) {
            val hostUp = connectionViewModel.hostStatus.value?.isSuccessful ?: false
            val showOfflineButton = !hostUp && cacheAvailability
            binding.offlineBtn.visibility = if (showOfflineButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null text becomes an empty string, so empty fields reach the view model and come back as an
     * InvalidForm event.
     */
    private fun login(firebaseToken: String) {
        val loginText = binding.login.text?.toString() ?: ""
        val passwordText = binding.password.text?.toString() ?: ""
        val credentials = LoginCredentials(loginText, passwordText, firebaseToken)

        viewModel.login(credentials)
    }
}
