package br.com.welvitor.lib.login.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import br.com.welvitor.lib.R
import br.com.welvitor.lib.databinding.ActivityTwoFactorAuthenticationBinding
import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType
import br.com.welvitor.lib.login.core.TwoFactorTypes
import br.com.welvitor.lib.login.core.exception.InvalidHashException
import br.com.welvitor.lib.login.ui.activity.contract.TwoFactorLoginRequest
import br.com.welvitor.lib.util.input.setOnEnterKeyListener
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Base activity implementing UI logic to handle two-factor authentication.
 * */
abstract class BaseTwoFactorActivity : AppCompatActivity() {

    /** Provider of [BaseTwoFactorViewModel]. */
    abstract val viewModel: BaseTwoFactorViewModel

    /** Request for login. */
    private lateinit var request: TwoFactorLoginRequest

    /** List of the hash digit boxes. Used to display each typed digit and the error background. */
    private val codeBoxes = mutableListOf<TextView>()

    /**
     * Object used to inflate the view.
     * */
    private lateinit var binding: ActivityTwoFactorAuthenticationBinding

    /** If any, current dialog shown. */
    private var dialog: AlertDialog? = null

    /** Last [TwoFactorState] rendered. */
    private var lastState: TwoFactorState? = null

    /** Get two-factor options from request. */
    private val twoFactor: TwoFactorTypes get() = request.twoFactor

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves the same as system back.
                viewModel.backOneStep()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate view
        binding = ActivityTwoFactorAuthenticationBinding.inflate(layoutInflater)

        // attempt to read request from intent
        request = requireNotNull(getRequestFromIntent()) {
            "no.request"
        }

        // The request was read before this line, so a missing extra throws
        // IllegalArgumentException ("no.request") before any content is shown.
        setContentView(binding.root)

        // setup actionbar
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setup on back pressed
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        with(binding.options) {
            // setup authentication types options
            optionTotp.bind(TwoFactorAuthenticationType.TOTP, null)
                { type -> viewModel.selectType(type) }

            // The email or phone is bound as the option's destination. TOTP has none.
            optionEmail.bind(TwoFactorAuthenticationType.EMAIL, twoFactor.email)
                { type -> viewModel.selectType(type) }

            optionSms.bind(TwoFactorAuthenticationType.SMS, twoFactor.phone)
                { type -> viewModel.selectType(type) }

            // change authentication types visibility according to two-factor
            optionTotp.visibility = if (twoFactor.totp) View.VISIBLE else View.GONE
            // A blank address counts as unavailable, the same as null.
            optionEmail.visibility = if (twoFactor.email.isNullOrBlank()) View.GONE else View.VISIBLE
            optionSms.visibility = if (twoFactor.phone.isNullOrBlank()) View.GONE else View.VISIBLE

            // change no authentication options visibility
            noOptions.visibility = if (optionTotp.visibility == View.VISIBLE
                || optionEmail.visibility == View.VISIBLE
                || optionSms.visibility == View.VISIBLE
            ) View.GONE else View.VISIBLE

            // start authentication with the selected type
            advance.setOnClickListener {
                // Clears any previous hash before a new code is requested.
                binding.hash.hash.setText("")
                viewModel.start(request.login, request.password)
            }
        }

        /// setup hash input
        with(binding.hash) {
            hash.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) { }
                override fun afterTextChanged(s: Editable?) {
                    val input = s?.toString().orEmpty()

                    for ((i, box) in codeBoxes.withIndex()) {
                        // Boxes past the typed length are cleared, so deleting a character empties
                        // its box. Characters beyond the sixth box are never displayed.
                        val value = if (i < input.length) input[i].toString() else ""

                        box.text = value
                    }

                    // Login is enabled only at exactly HASH_LENGTH characters. Shorter input and
                    // empty input both leave it disabled.
                    binding.hash.login.isEnabled = input.length == HASH_LENGTH
                }
            })

            // submit hash on enter key
            hash.setOnEnterKeyListener { binding.hash.login.callOnClick() }

            // login button only works once the push token is available
            FirebaseMessaging.getInstance().token.addOnSuccessListener { pushToken ->
                binding.hash.login.setOnClickListener {
                    // The hash is read when the button is clicked. If the push token never
                    // arrives, no listener is set and clicking login does nothing.
                    viewModel.login(request.login, request.password, pushToken, binding.hash.hash.text.toString())
                }
            }
        }

        // build hash codes boxes
        codeBoxes.clear()
        // The order must match the digit index: the first box shows input[0]. Six boxes match
        // HASH_LENGTH.
        with(codeBoxes) {
            add(binding.hash.digit1)
            add(binding.hash.digit2)
            add(binding.hash.digit3)
            add(binding.hash.digit4)
            add(binding.hash.digit5)
            add(binding.hash.digit6)

            // Tapping any box moves focus to the single real input field.
            forEach { box -> box.setOnClickListener { focusHashInput() } }
        }

        // register observers
        viewModel.state.observe(this) { state -> onState(state) }

        viewModel.event.observe(this) { event -> onEvent(event) }

        viewModel.restartCountdown.observe(this) { seconds -> onRestartCountDown(seconds) }
    }

    override fun onDestroy() {
        // Dismisses any open dialog before the window goes away, so it is not leaked.
        dialog?.dismiss()

        super.onDestroy()
    }

    /**
     * Attempt to read a [TwoFactorLoginRequest] instance from current intent.
     * */
    private fun getRequestFromIntent(): TwoFactorLoginRequest? {
        // The typed getParcelableExtra overload exists only from API 33. Older versions fall back
        // to the untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_REQUEST, TwoFactorLoginRequest::class.java)
        else
            intent.getParcelableExtra(EXTRA_REQUEST)
    }

    /**
     * Handles incoming [TwoFactorState]. Method must be only to pass down to proper method.
     * */
    private fun onState(state: TwoFactorState) {
        // by default, as every state demands, hide loading
        binding.loading.visibility = View.GONE

        when (state) {
            is TwoFactorState.Selection -> onSelection(state)

            is TwoFactorState.Started -> onStarted(state)

            // Both loading states hide options and hash content together, so only the spinner is
            // visible.
            TwoFactorState.LoggingIn,
            TwoFactorState.Starting -> {
                // show loading UI
                binding.loading.visibility = View.VISIBLE

                // hide all content UI
                binding.options.root.visibility = View.GONE
                binding.hash.root.visibility = View.GONE

                // dismiss keyboard
                dismissKeyboard()
            }
        }

        // save last rendered state
        lastState = state
    }

    /**
     * Handles incoming [TwoFactorState.Selection] state.
     * */
    private fun onSelection(state: TwoFactorState.Selection) {
        // show two-factor authentication types view
        binding.options.root.visibility = View.VISIBLE

        // hide hash code input view
        binding.hash.root.visibility = View.GONE

        // dismiss keyboard
        dismissKeyboard()

        // mark authentication types options according to current selected one
        binding.options.optionTotp.isChecked(state.selected == TwoFactorAuthenticationType.TOTP)
        binding.options.optionEmail.isChecked(state.selected == TwoFactorAuthenticationType.EMAIL)
        binding.options.optionSms.isChecked(state.selected == TwoFactorAuthenticationType.SMS)

        // enable or disable advance button
        binding.options.advance.isEnabled = state.selected != null

        // set error message if any
        binding.options.error.text = when (state.error) {
            // Every non-null error maps to the same generic message.
            null -> ""
            else -> getString(R.string.two_factor_error_generic)
        }
    }

    /**
     * Handles incoming [TwoFactorState.Started] state.
     * */
    private fun onStarted(state: TwoFactorState.Started) {
        // if hash input was not shown yet, focus on it
        if (lastState !is TwoFactorState.Started)
            // Only the first move into Started focuses the input. Later Started states, such as an
            // error or a trust device toggle, re-render without popping the keyboard again. This
            // relies on lastState being saved after rendering.
            focusHashInput()

        // hide two-factor authentication types view
        binding.options.root.visibility = View.GONE

        // show hash code input view
        binding.hash.root.visibility = View.VISIBLE

        // set hash input title according to selected authentication type
        binding.hash.title.text = when (state.type) {
            TwoFactorAuthenticationType.TOTP -> getString(R.string.two_factor_code_title_totp, HASH_LENGTH)
            TwoFactorAuthenticationType.EMAIL -> getString(R.string.two_factor_code_title_email, HASH_LENGTH)
            TwoFactorAuthenticationType.SMS -> getString(R.string.two_factor_code_title_sms, HASH_LENGTH)
        }

        // fill destination the code was sent to
        binding.hash.destination.text = state.destination
        // Hidden when there is no destination, as with TOTP.
        binding.hash.destination.visibility = if (state.destination.isNullOrEmpty()) View.GONE else View.VISIBLE

        // listen for clicks on retry hash resend
        binding.hash.retryBtn.setOnClickListener {
            // This listener is replaced on every Started render, so resend always uses the type of
            // the latest state. The old hash is cleared first so stale digits are not submitted.
            binding.hash.hash.setText("")
            viewModel.start(request.login, request.password, state.type)
        }

        // mark trust device checkbox according to state
        binding.hash.trustDevice.isChecked = state.trustDevice

        // listen any changes on trust device option
        binding.hash.trustDevice.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setTrustDevice(isChecked)
        }

        // change hash retry view visibility according to selected authentication type
        val isRetryVisible = state.type != TwoFactorAuthenticationType.TOTP
        // TOTP codes come from an authenticator app, so resend controls are hidden.
        binding.hash.retryIcon.visibility = if (isRetryVisible) View.VISIBLE else View.GONE
        binding.hash.retryText.visibility = if (isRetryVisible) View.VISIBLE else View.GONE
        binding.hash.retryBtn.visibility = if (isRetryVisible) View.VISIBLE else View.GONE

        // change trust device hint card visibility according to option state
        binding.hash.trustDeviceHint.visibility = if (state.trustDevice) View.VISIBLE else View.GONE

        // write error message if any and according
        // change background drawable according to existence of error as well
        val isInvalidHash = state.error is InvalidHashException
        // Text is empty when there is no error. Otherwise it separates an invalid hash from any
        // other failure.
        binding.hash.error.text = when (state.error) {
            null -> ""
            else -> {
                if (isInvalidHash)
                    getString(R.string.two_factor_error_invalid_hash)
                else
                    getString(R.string.two_factor_error_generic)
            }
        }

        // The error background is used only for InvalidHashException. Other errors show the
        // generic text but keep the normal boxes.
        val backgroundRes = if (isInvalidHash) R.drawable.two_factor_code_box_background_error else R.drawable.two_factor_code_box_background
        // One mutated drawable is shared by all six boxes, so the error or normal background
        // switches for every box at once. mutate() keeps this change from reaching other views
        // that load the same resource.
        val background = ContextCompat.getDrawable(this, backgroundRes)?.mutate()
        for (codeBox in codeBoxes) {
            codeBox.background = background
        }
    }

    /**
     * Handles value for restart countdown.
     * */
    private fun onRestartCountDown(countdown: Long) {
        with(binding.hash.retryBtn) {
            // Only zero re-enables resend. Any other value, negative ones included, keeps the
            // button disabled and shows the countdown.
            if (countdown == 0L) {
                isEnabled = true

                text = getString(R.string.two_factor_code_retry_btn)
            } else {
                isEnabled = false

                text = getString(R.string.two_factor_code_retry_btn_countdown, countdown)
            }
        }
    }

    /**
     * Handles incoming [TwoFactorEvent].
     * */
    private fun onEvent(event: TwoFactorEvent) {
        when (event) {
            // if logging in was successful, set result as ok and exit
            is TwoFactorEvent.ExitWithSuccess -> {
                // The caller sees RESULT_OK only after a successful login, with whether the server
                // now trusts this device.
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TRUSTED_DEVICE, event.successDto.trustedDevice))

                finish()
            }

            TwoFactorEvent.ShowExitConfirmation -> {
                // show() returns the dialog, which is kept so it can be dismissed on replacement
                // or on destroy.
                setDialog(AlertDialog.Builder(this)
                    .setMessage(R.string.two_factor_exit_confirmation_text)
                    .setNegativeButton(R.string.two_factor_exit_btn) { _,_ ->
                        setResult(RESULT_CANCELED)

                        // Exiting from the confirmation dialog reports RESULT_CANCELED.
                        finish()
                    }
                    .setPositiveButton(R.string.two_factor_continue, null)
                    .show()
                )
            }
        }
    }

    /**
     * Updates current dialog instance and dismiss a last one if present.
     * */
    private fun setDialog(value: AlertDialog?) {
        // The previous dialog is dismissed before being replaced, so dialogs never stack.
        dialog?.dismiss()

        dialog = value
    }

    /**
     * Return a pre configured instance of [OnBackPressedCallback] to handle back pressed. Used to go back one step every back pressed.
     * */
    private fun getOnBackPressedCallback(): OnBackPressedCallback {
        // Always enabled, so system back never closes the activity directly. Every press goes to
        // backOneStep.
        return object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.backOneStep()
            }
        }
    }

    /**
     * Request focus for hash input and show the keyboard.
     * */
    private fun focusHashInput() {
        binding.hash.hash.requestFocus()

        // open keyboard to insert hash code
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        imm.showSoftInput(binding.hash.hash, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Remove focus for hash input and remove the keyboard.
     * */
    private fun dismissKeyboard() {
        binding.hash.hash.clearFocus()

        // close keyboard
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        imm.hideSoftInputFromWindow(binding.hash.hash.windowToken, 0)
    }

    /**
     * HASH_LENGTH must stay equal to the number of digit boxes and is inserted into the title
     * strings.
     */
    companion object {

        /** Key to extract [TwoFactorLoginRequest] from intent. */
        const val EXTRA_REQUEST = "two_factor.extra.request"

        /** Key of the result's [br.com.welvitor.lib.login.core.LoginSuccessDto.trustedDevice]. */
        const val EXTRA_TRUSTED_DEVICE = "two_factor.extra.trusted_device"

        /** Code length Login requires. */
        private const val HASH_LENGTH = 6
    }
}
