/*
 * Shows a toast from any caller that holds a context, with the given text and length.
 */
package br.com.welvitor.lib.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    @JvmStatic
    fun showToast(context: Context, message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }
}
