/*
 * Maps the Done, Go and Send IME actions and a hardware Enter key-down to one callback.
 */
package br.com.welvitor.lib.util.input

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs [action] when the keyboard's enter/done key is pressed on this field.
 */
fun TextView.setOnEnterKeyListener(action: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val isEnter = actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_GO ||
            actionId == EditorInfo.IME_ACTION_SEND ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (isEnter) action()
        // Returning true consumes the event; other actions, and the Enter key-up, fall through to
        // the default handling.
        isEnter
    }
}
