/*
 * Holds the state of the enable flow: the current step, the caption of a running request and
 * events for the screen. validatePhone looks the phone up in the directory at the current host,
 * then asks keeper at the host plus the device's path. Only when both succeed are the device and
 * keeper URL kept and the step moved to CODE. enableApp sends the code with that device to the
 * same keeper URL and, on success, emits the result and URL for the screen to save. backToPhone
 * clears the kept device and URL.
 */
package br.com.welvitor.lib.ui.activity.enableapp

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.lib.R
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.network.Host
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.retrofit.service.EnableAppApi
import br.com.welvitor.lib.ui.activity.enableapp.exception.AuthCodeException
import br.com.welvitor.lib.ui.activity.enableapp.exception.DeviceNotFoundException
import br.com.welvitor.lib.ui.activity.enableapp.exception.DeviceUnauthorizedException
import br.com.welvitor.lib.ui.activity.enableapp.model.Device
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.util.SingleLiveEvent
import br.com.welvitor.lib.utils.BaseUrlUtils
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Drives the enable-app steps: the phone is looked up in the directory (spider) on the host
 * HostAlternator holds, keeper is asked to activate the device on that host plus the city path,
 * and the code the user receives enables it.
 */
internal class EnableAppViewModel : ViewModel() {

    enum class Step { PHONE, CODE }

    /**
     * The repository is shared by all calls; the API it calls is built per request from a base
     * URL.
     */
    private val repository = EnableAppRepository()

    /** Sent to keeper with the device; null until the push token arrives. */
    var firebaseToken: String? = null

    /**
     * Both are set together only after keeper validation passes and cleared together by
     * backToPhone; enableApp does nothing while either is null.
     */
    private var device: Device? = null
    private var baseUrl: String? = null

    private val _step = MutableLiveData(Step.PHONE)
    val step: LiveData<Step>
        get() = _step

    /** The text to show while a request runs; null when idle. */
    private val _working = MutableLiveData<Int?>(null)
    val working: LiveData<Int?>
        get() = _working

    private val _event = SingleLiveEvent<EnableAppEvent>()
    val event: LiveData<EnableAppEvent>
        get() = _event

    /**
     * Makes [address] the only host. An address that is not an http(s) URL leaves the hosts as
     * they are.
     */
    fun setHost(address: String) {
        try {
            // The address is trimmed before parsing, so stray spaces from the dialog do not make
            // it fail. setHosts also drops any previously selected host.
            HostAlternator.gi().setHosts(listOf(Host.fromBaseUrl(address.trim())))
        } catch (e: IllegalArgumentException) {
            Logger.e(TAG, "Invalid host address: $address", e)
        }
    }

    fun validatePhone(info: EnableAppInfo, phone: String) {
        // Only digits are kept, so "(11) 98765-4321" becomes "11987654321". Input with no digits
        // emits EmptyPhone.
        val digits = phone.filter { it.isDigit() }
        if (digits.isEmpty()) {
            _event.value = EnableAppEvent.EmptyPhone
            return
        }
        // Checked before reading host, which throws when no host is set.
        if (HostAlternator.gi().hosts.isEmpty()) {
            _event.value = EnableAppEvent.ShowSetHostDialog
            return
        }
        // The base URL ends in "/", which Retrofit needs to resolve the relative API paths against
        // it.
        val hostUrl = HostAlternator.gi().host.asBaseUrl()

        // Set before the coroutine starts, so the buttons stay off until the closing
        // setWorking(null).
        setWorking(R.string.validating_phone)
        viewModelScope.launch {
            when (val spider = repository.spiderValidate(createApi(hostUrl), info.appName, digits)) {
                is DataState.Success -> {
                    // Completes the directory's answer with what this device and app know before
                    // it goes to keeper.
                    val device = spider.data.copy(
                        phone = digits,
                        appName = info.appName,
                        packageName = info.packageName,
                        versionCode = info.versionCode,
                        firebaseToken = firebaseToken
                    )
                    val keeperUrl = hostUrl + BaseUrlUtils.getSuffixWithoutLeadingSlash(device.url.orEmpty())
                        .let { if (it.isEmpty() || it.endsWith("/")) it else "$it/" }
                    when (val keeper = repository.keeperValidate(createApi(keeperUrl), device)) {
                        is DataState.Success -> {
                            // Kept only on success, so a failed keeper call leaves the phone step
                            // with nothing half set.
                            this@EnableAppViewModel.device = device
                            baseUrl = keeperUrl
                            _step.value = Step.CODE
                        }
                        is DataState.Error -> onValidateError(keeper.exception)
                        DataState.Loading -> Unit
                    }
                }
                is DataState.Error -> onValidateError(spider.exception)
                DataState.Loading -> Unit
            }
            // Runs after either outcome, so the buttons come back on whether validation passed or
            // failed.
            setWorking(null)
        }
    }

    fun enableApp(code: String) {
        // Does nothing until a phone has been validated.
        val device = device ?: return
        val baseUrl = baseUrl ?: return
        // Any length other than 4 counts as empty, so a partly filled code gets EmptyCode.
        if (code.length != CODE_LENGTH) {
            _event.value = EnableAppEvent.EmptyCode
            return
        }

        setWorking(R.string.enable_app_enabling)
        viewModelScope.launch {
            // The token is read again because it may have arrived after the phone step.
            val enabling = device.copy(authCode = code, firebaseToken = firebaseToken)
            when (val result = repository.enableApp(createApi(baseUrl), enabling)) {
                is DataState.Success -> _event.value = EnableAppEvent.SaveEnableAppInfo(result.data, baseUrl)
                is DataState.Error -> {
                    Logger.e(TAG, "Failed to enable app", result.exception)
                    // Expired and invalid codes each get their own message; any other error is a
                    // generic failure.
                    _event.value = when (result.exception) {
                        is AuthCodeException.ExpiredException -> EnableAppEvent.CodeExpired
                        is AuthCodeException.InvalidException -> EnableAppEvent.CodeInvalid
                        else -> EnableAppEvent.FailedToEnableApp
                    }
                }
                DataState.Loading -> Unit
            }
            setWorking(null)
        }
    }

    /**
     * Goes back to the phone step, so a new code can be asked for.
     */
    fun backToPhone() {
        // Cleared so no code can be sent for the old device.
        device = null
        baseUrl = null
        _step.value = Step.PHONE
    }

    private fun onValidateError(exception: Exception) {
        Logger.e(TAG, "Failed to validate phone", exception)
        _event.value = when (exception) {
            is DeviceNotFoundException -> EnableAppEvent.DeviceNotFound
            is DeviceUnauthorizedException -> EnableAppEvent.DeviceUnauthorized
            else -> EnableAppEvent.FailedToValidatePhone
        }
    }

    private fun setWorking(@StringRes text: Int?) {
        _working.value = text
    }

    /**
     * A new Retrofit is built per call because the directory and keeper URLs differ, and keeper's
     * URL is known only after the directory answers.
     */
    private fun createApi(baseUrl: String): EnableAppApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(EnableAppApi::class.java)

    companion object {
        private const val TAG = "EnableAppViewModel"
        private const val CODE_LENGTH = 4
    }
}
