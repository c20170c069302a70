/*
 * Shows a non-cancelable AlertDialog built from the loading layout, with a title that defaults to
 * the generic loading text. The setters return the same instance so they can be chained before
 * build(), which inflates the view, adds a Cancel button only when a callback was set, and shows
 * the dialog at once. Only the caption constructor keeps the built dialog, so dismiss() acts only
 * on that one.
 */
package br.com.welvitor.lib.loadingdialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import br.com.welvitor.lib.R
import br.com.welvitor.lib.databinding.LoadingDialogLayoutBinding

class LoadingDialog(val context: Context) {

    var title: String = context.getString(R.string.base_generic_text_loading)
    var cancelCallback: (() -> Unit)? = null
    private var dialog: AlertDialog? = null

    /**
     * Shows the dialog at once with [caption] as its title. A caption that names no string
     * resource keeps the default loading text.
     */
    constructor(activity: Activity, @StringRes caption: Int) : this(activity) {
        // Field initializers run before this body, so title here still holds the default text.
        setTitleText(activity.resources.getText(caption, title).toString())
        // Dialogs from other build() calls are not stored, and dismiss() ignores them.
        dialog = build()
    }

    /**
     * Closes the dialog the caption constructor showed.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    fun setTitleText(title: String): LoadingDialog {
        this.title = title
        return this
    }

    fun setTitle(@StringRes title: Int): LoadingDialog {
        this.title = context.getString(title)
        return this
    }

    fun setCancelable(callback: () -> Unit): LoadingDialog {
        cancelCallback = callback
        return this
    }

    fun build(): AlertDialog {
        val binding = LoadingDialogLayoutBinding.inflate(LayoutInflater.from(context))
        binding.loadingDialogTitle.setText(title)

        // Back presses and outside touches cannot close it, so only dismiss() or the neutral
        // button end it.
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(binding.root)

        cancelCallback?.let { callback ->
            builder.setNeutralButton(R.string.base_generic_text_cancel) { _, _ ->
                callback()
            }
        }

        return builder.show()
    }
}
