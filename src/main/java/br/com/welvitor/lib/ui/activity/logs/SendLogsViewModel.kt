/*
 * Runs the log upload in the view model's scope and republishes each status as a one-shot event.
 * It also copies stored device preferences into Crashlytics keys.
 */
package br.com.welvitor.lib.ui.activity.logs

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.lib.util.SingleLiveEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SendLogsViewModel : ViewModel() {

    /**
     * A SingleLiveEvent, so a status that was already toasted is not toasted again after the
     * activity is recreated.
     */
    private val _status = SingleLiveEvent<SendLogsStatus>()
    val status: LiveData<SendLogsStatus>
        get() = _status

    fun sendLogs(context: Context, appName: String, reason: String, logInfo: Logger.LogInfo) {
        // Only the application context goes into the flow, which may outlive the activity.
        // Collection stops when the view model is cleared.
        SendLogs().sendLogs(context.applicationContext, appName, reason, logInfo)
            .onEach { _status.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Tags Crashlytics reports with the enabled device's data and the push token.
     */
    fun setPreferencesKeysOnCrashlytics(
        crashlytics: FirebaseCrashlytics,
        firebaseToken: String,
        context: Context
    ) {
        val preferences = EnableAppActivity.getMainSharedPreferences(context)
        // Missing preferences become empty strings, so every key is always set, possibly to an
        // empty value.
        crashlytics.setUserId(preferences.getString("userLogin", null).orEmpty())
        crashlytics.setCustomKey("firebaseToken", firebaseToken)
        listOf("baseUrl", "ibge", "phone").forEach { key ->
            crashlytics.setCustomKey(key, preferences.getString(key, null).orEmpty())
        }
    }
}
