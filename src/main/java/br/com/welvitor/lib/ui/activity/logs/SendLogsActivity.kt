/*
 * Subclasses supply the app name and the log info. showSendLogsFragment opens a dialog, and its
 * send button passes the trimmed reason to sendLogsViewModel. Each status the view model then
 * posts reaches onSendLogsStatus as a short toast. onDestroy dismisses the dialog held in
 * sendLogsDialog, so it does not stay attached to a destroyed window.
 */
package br.com.welvitor.lib.ui.activity.logs

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import br.com.welvitor.lib.R
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.ui.activity.connection.ConnectionTestActivity

/**
 * A connection-testing activity that can send the app's logs to the server, from a form the user
 * fills with the reason.
 */
abstract class SendLogsActivity : ConnectionTestActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and an
     * upload in progress keeps reporting to the recreated activity.
     */
    protected val sendLogsViewModel: SendLogsViewModel by viewModels()

    private var sendLogsDialog: AlertDialog? = null

    abstract fun getAppName(): String

    /**
     * Receives the current push token, which is null while connectionViewModel holds none.
     */
    abstract fun getLogInfo(token: String?): Logger.LogInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendLogsViewModel.status.observe(this) { onSendLogsStatus(it) }
    }

    override fun onDestroy() {
        sendLogsDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Shows fragment_send_logs: the reason is required; send uploads the logs, cancel closes.
     */
    fun showSendLogsFragment() {
        val view = layoutInflater.inflate(R.layout.fragment_send_logs, null)
        val input = view.findViewById<EditText>(R.id.input)
        // A dialog left from an earlier call is dismissed first, so repeated calls leave only one
        // open.
        sendLogsDialog?.dismiss()
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<View>(R.id.cancel_btn).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.send_btn).setOnClickListener {
            val reason = input.text.toString().trim()
            // A blank reason keeps the dialog open and marks the field with an error; for example
            // "   " trims to empty and is refused.
            if (reason.isEmpty()) {
                input.error = getString(R.string.log_empty_text_message)
                return@setOnClickListener
            }
            dialog.dismiss()
            sendLogsViewModel.sendLogs(
                this,
                getAppName(),
                reason,
                getLogInfo(connectionViewModel.firebaseToken.value)
            )
        }
        sendLogsDialog = dialog.apply { show() }
    }

    private fun onSendLogsStatus(status: SendLogsStatus) {
        // Sending, Success and Error each map to their own message; the exception carried by Error
        // is not shown to the user.
        val message = when (status) {
            SendLogsStatus.Sending -> R.string.base_sending_logs
            SendLogsStatus.Success -> R.string.base_logs_sent
            is SendLogsStatus.Error -> R.string.base_logs_send_error
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
