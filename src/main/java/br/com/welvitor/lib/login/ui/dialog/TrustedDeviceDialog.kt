/*
 * Shows the trusted-device layout in a dialog the user cannot cancel, then closes it on the main
 * thread after a fixed delay and runs the callback.
 */
package br.com.welvitor.lib.login.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import br.com.welvitor.lib.databinding.DialogTrustedDeviceBinding

object TrustedDeviceDialog {

    fun show(context: Context, callback: () -> Unit): AlertDialog {
        val view = DialogTrustedDeviceBinding.inflate(LayoutInflater.from(context)).root

        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .show()

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Dismissal comes before the callback, so the callback always sees the dialog
                // closed; the returned dialog still lets the caller dismiss it sooner.
                dialog?.dismiss()
                callback()
            },
            DURATION_MILLIS
        )

        return dialog
    }

    private const val DURATION_MILLIS = 1500L
}
