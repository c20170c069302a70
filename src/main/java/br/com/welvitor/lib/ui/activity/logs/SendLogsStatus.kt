/*
 * Upload states: Sending first, then Success or Error with its cause.
 */
package br.com.welvitor.lib.ui.activity.logs

sealed class SendLogsStatus {
    object Sending : SendLogsStatus()

    object Success : SendLogsStatus()

    class Error(val exception: Exception) : SendLogsStatus()
}
