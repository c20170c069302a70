/*
 * Passes every broadcast it receives to the view model's sosBroadcastReceiver and ignores the
 * intent's extras. getIntentFilter limits the receiver to the reload action.
 */
package br.com.welvitor.agent.sos.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class SosBroadcastReceiver(private val viewModel: SosViewModel) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        viewModel.sosBroadcastReceiver()
    }

    fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_RELOAD_SOS_LIST)
        return intentFilter
    }

    companion object {
        /**
         * Senders must use exactly this action string to trigger a reload.
         */
        const val ACTION_RELOAD_SOS_LIST = "br.com.welvitor.agent.RELOAD_SOS_LIST"
    }
}
