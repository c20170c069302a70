package br.com.welvitor.lib.ui.view.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import br.com.welvitor.lib.R
import com.google.android.material.snackbar.Snackbar

/**
 * A snackbar showing a message and an icon as its action, laid out by layout_action_icon_snackbar.
 */
class ActionIconSnackbar private constructor(
    private val snackbar: Snackbar,
    private val content: View
) {
    val isShown: Boolean
        get() = snackbar.isShown

    fun setAction(@DrawableRes icon: Int, listener: (View) -> Unit): ActionIconSnackbar {
        content.findViewById<ImageView>(R.id.snackbar_iv_action_icon).apply {
            setImageResource(icon)
            visibility = View.VISIBLE
            setOnClickListener { listener(it) }
        }
        return this
    }

    fun setText(message: String) {
        content.findViewById<TextView>(R.id.snackbar_tv_message).text = message
    }

    fun setBackgroundColor(@ColorInt color: Int): ActionIconSnackbar {
        snackbar.setBackgroundTint(color)
        content.findViewById<View>(R.id.snackbar_root)?.setBackgroundColor(color)
        return this
    }

    fun show() {
        snackbar.show()
    }

    fun dismiss() {
        snackbar.dismiss()
    }

    companion object {
        /**
         * @param duration Snackbar.LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or milliseconds.
         * @return null when [view] has no parent a snackbar can be shown in.
         */
        fun make(view: View, message: String, duration: Int): ActionIconSnackbar? {
            val snackbar = try {
                Snackbar.make(view, "", duration)
            } catch (e: IllegalArgumentException) {
                return null
            }
            val snackbarLayout = snackbar.view as ViewGroup
            // The default text and button are hidden; the custom content takes their place.
            for (i in 0 until snackbarLayout.childCount) {
                snackbarLayout.getChildAt(i).visibility = View.GONE
            }
            val content = LayoutInflater.from(view.context)
                .inflate(R.layout.layout_action_icon_snackbar, snackbarLayout, false)
            content.findViewById<ImageView>(R.id.snackbar_iv_action_icon).visibility = View.GONE
            snackbarLayout.addView(content)
            snackbarLayout.setPadding(0, 0, 0, 0)
            return ActionIconSnackbar(snackbar, content).apply { setText(message) }
        }
    }
}
