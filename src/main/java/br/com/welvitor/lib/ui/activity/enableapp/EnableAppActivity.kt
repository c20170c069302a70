/*
 * Screen for the two-step enable flow, driven by EnableAppViewModel. It switches between the phone
 * step and the code step as the view model's step changes. While a request runs, it disables the
 * buttons and shows that request's caption. It turns each event into an error text, the set-host
 * dialog or the final save. The phone field and the four digit boxes feed validatePhone and
 * enableApp, and the push token is fetched at start and handed to the view model. Subclasses
 * supply the app name used as the logo's description and the EnableAppInfo sent to the server.
 */
package br.com.welvitor.lib.ui.activity.enableapp

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.welvitor.lib.R
import br.com.welvitor.lib.databinding.ActivityEnableAppBinding
import br.com.welvitor.lib.util.input.setOnEnterKeyListener
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Enables the app on this device: the user gives the device's phone number, then the 4-digit
 * code sent to it. The server's base URL and the user's data are then saved in
 * [getMainSharedPreferences] and [EnableAppInfo.activity] is started.
 */
abstract class EnableAppActivity : AppCompatActivity() {

    /**
     * Obtained through the viewModels delegate, so the step, device and base URL outlive a
     * configuration change while the views are rebuilt.
     */
    private val viewModel: EnableAppViewModel by viewModels()

    private lateinit var binding: ActivityEnableAppBinding

    /**
     * Rebuilt from binding on each read, so it must not be read before onCreate sets binding. The
     * list order is the order of the code's digits.
     */
    private val digits: List<EditText>
        get() = listOf(binding.digit1, binding.digit2, binding.digit3, binding.digit4)

    /**
     * The set-host dialog. It is kept so that a new one can replace the old one and onDestroy can
     * close it.
     */
    private var dialog: AlertDialog? = null

    abstract fun getAppName(): String

    abstract fun getEnableAppInfo(): EnableAppInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnableAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbarLayout.logo.contentDescription = getAppName()

        // The token arrives asynchronously. Until it does, the view model's firebaseToken stays
        // null, and any request made meanwhile carries no token.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            viewModel.firebaseToken = token
        }

        binding.btnNumber.setOnClickListener { validatePhone() }
        // Pressing enter in the phone field acts like a tap on the number button.
        binding.phone.setOnEnterKeyListener { binding.btnNumber.callOnClick() }
        binding.btnCode.setOnClickListener {
            // The code is the four boxes joined in order, so 1, 2, 3, 4 gives "1234". An empty box
            // makes the string shorter, and enableApp then reports EmptyCode.
            viewModel.enableApp(digits.joinToString("") { it.text.toString() })
        }
        binding.btnRetry.setOnClickListener { viewModel.backToPhone() }
        setupDigits()

        // Observers are registered after the views and listeners are set up, because LiveData
        // hands them its current value at once; step starts at PHONE.
        viewModel.step.observe(this) { onStep(it) }
        viewModel.working.observe(this) { onWorking(it) }
        viewModel.event.observe(this) { onEvent(it) }
    }

    override fun onDestroy() {
        // Closes the set-host dialog so no window stays open on a destroyed activity.
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun validatePhone() {
        // A null field text is passed as empty text, which the view model reports as EmptyPhone.
        viewModel.validatePhone(getEnableAppInfo(), binding.phone.text?.toString().orEmpty())
    }

    /**
     * Each digit box moves the focus on to the next once filled; enter on the last one sends.
     */
    private fun setupDigits() {
        digits.forEachIndexed { index, digit ->
            digit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Focus only moves forward. Clearing a box leaves focus where it is, and for
                    // the last box getOrNull returns null, so nothing moves.
                    if (!s.isNullOrEmpty()) digits.getOrNull(index + 1)?.requestFocus()
                }
            })
        }
        binding.digit4.setOnEnterKeyListener { binding.btnCode.callOnClick() }
    }

    private fun onStep(step: EnableAppViewModel.Step) {
        // Any step other than CODE shows the phone step.
        val isCodeStep = step == EnableAppViewModel.Step.CODE
        binding.phoneLayout.visibility = if (isCodeStep) View.GONE else View.VISIBLE
        binding.btnNumber.visibility = if (isCodeStep) View.GONE else View.VISIBLE
        binding.codeLayout.visibility = if (isCodeStep) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (isCodeStep) View.VISIBLE else View.GONE
        binding.secondStep.alpha = if (isCodeStep) 1f else INACTIVE_STEP_ALPHA
        binding.secondStepLine.alpha = if (isCodeStep) 1f else INACTIVE_STEP_ALPHA
        binding.message.setText(if (isCodeStep) R.string.enable_app_step_2 else R.string.enable_app_step_1)
        // Clears the error left over from the previous step.
        binding.enableAppErrorText.text = null
        if (isCodeStep) {
            // Entering the code step empties the boxes, so a retry starts without the old digits.
            digits.forEach { it.setText("") }
            binding.digit1.requestFocus()
        }
    }

    /**
     * text is the caption of a running request. Null means idle, which turns the buttons back on
     * and restores the current step's caption.
     */
    private fun onWorking(@StringRes text: Int?) {
        val idle = text == null
        binding.btnNumber.isEnabled = idle
        binding.btnCode.isEnabled = idle
        binding.btnRetry.isEnabled = idle
        if (text != null) {
            // Starting a new request clears the previous error.
            binding.enableAppErrorText.text = null
            binding.message.setText(text)
        } else {
            // Picks the same caption that onStep sets for the current step.
            val isCodeStep = viewModel.step.value == EnableAppViewModel.Step.CODE
            binding.message.setText(if (isCodeStep) R.string.enable_app_step_2 else R.string.enable_app_step_1)
        }
    }

    private fun onEvent(event: EnableAppEvent) {
        when (event) {
            // Each event either shows an error under the form, opens the host dialog or saves the
            // result. An error stays until the next step change or request.
            EnableAppEvent.ShowSetHostDialog -> showSetHostDialog()
            EnableAppEvent.FailedToValidatePhone -> showError(R.string.failed_to_validate_phone)
            EnableAppEvent.FailedToEnableApp -> showError(R.string.enable_app_failed)
            EnableAppEvent.DeviceNotFound -> showError(R.string.enable_app_device_not_found)
            EnableAppEvent.DeviceUnauthorized -> showError(R.string.enable_app_device_unauthorized)
            EnableAppEvent.EmptyCode -> showError(R.string.enable_app_fill_code)
            EnableAppEvent.EmptyPhone -> showError(R.string.enable_app_fill_phone)
            EnableAppEvent.CodeInvalid -> showError(R.string.enable_app_auth_code_invalid)
            EnableAppEvent.CodeExpired -> showError(R.string.enable_app_auth_code_expired)
            // The SMS consent flow needs Google Play services, so these are not emitted.
            EnableAppEvent.GetPhoneNumber, is EnableAppEvent.StartSmsConsent -> Unit
            is EnableAppEvent.SaveEnableAppInfo -> saveEnableAppInfo(event)
        }
    }

    private fun showError(@StringRes message: Int) {
        binding.enableAppErrorText.setText(message)
    }

    /**
     * Asks for the server address that the directory and keeper are reached on, then retries the
     * phone step with it.
     */
    private fun showSetHostDialog() {
        // Inflated without a parent because the AlertDialog hosts the view.
        val view = layoutInflater.inflate(R.layout.address_input_layout, null)
        val input = view.findViewById<EditText>(R.id.address_input)
        // Any dialog already open is closed first, so two never stack.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
            .setTitle(R.string.url_input_hint)
            .setView(view)
            .setPositiveButton(R.string.base_generic_text_ok) { _, _ ->
                viewModel.setHost(input.text.toString())
                // setHost runs first, so the retry uses the new host. An invalid address keeps the
                // old hosts; if there are still none, validatePhone asks for the dialog again.
                validatePhone()
            }
            .setNegativeButton(R.string.base_generic_text_cancel, null)
            .show()
    }

    private fun saveEnableAppInfo(event: EnableAppEvent.SaveEnableAppInfo) {
        // Uses commit rather than apply, so the write has finished and its result is known before
        // the next screen starts.
        val saved = getMainSharedPreferences(this).edit()
            .putString(KEY_BASE_URL, event.baseUrl)
            .putString(KEY_USER_LOGIN, event.device.userLogin)
            .putString(KEY_IBGE, event.device.ibge)
            .putString(KEY_PHONE, event.device.phone)
            .commit()
        // On failure the step, device and base URL are unchanged, so the user stays on the code
        // step with an error and can send the code again.
        if (!saved) {
            showError(R.string.enable_app_failed_to_save_configs)
            return
        }

        Toast.makeText(this, R.string.enable_app_success_message, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, getEnableAppInfo().activity))
        // Finishing removes this screen from the back stack, so back does not return to the enable
        // flow.
        finish()
    }

    companion object {
        /**
         * saveEnableAppInfo and verifyBaseUrlIntegrity share this file name and these keys.
         */
        private const val MAIN_PREFERENCES = "main"
        private const val KEY_BASE_URL = "baseUrl"
        private const val KEY_USER_LOGIN = "userLogin"
        private const val KEY_IBGE = "ibge"
        private const val KEY_PHONE = "phone"
        private const val INACTIVE_STEP_ALPHA = 0.4f

        /**
         * The preferences the enable flow saves to: "baseUrl", "userLogin", "ibge" and "phone".
         */
        @JvmStatic
        fun getMainSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(MAIN_PREFERENCES, Context.MODE_PRIVATE)

        /**
         * The stored base URL when it is an http(s) URL, ending in "/" (a missing slash is added
         * and saved back); null when it is absent or not a URL.
         */
        @JvmStatic
        fun verifyBaseUrlIntegrity(context: Context, baseUrl: String?): String? {
            // Trims and parses the input. A null value, blank text or a non-http(s) URL returns
            // null and leaves the store untouched.
            val url = baseUrl?.trim()?.toHttpUrlOrNull()?.toString() ?: return null
            val verified = if (url.endsWith("/")) url else "$url/"
            // Writes back whenever the result differs from the stored text, including when only
            // trimming or formatting changed it; apply saves in the background.
            if (verified != baseUrl) {
                getMainSharedPreferences(context).edit().putString(KEY_BASE_URL, verified).apply()
            }
            return verified
        }
    }
}
