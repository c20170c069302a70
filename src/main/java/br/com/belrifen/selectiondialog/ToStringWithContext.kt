package br.com.belrifen.selectiondialog

import android.content.Context

/**
 * An item that needs a Context (e.g. for string resources) to give its label in a selection
 * dialog.
 */
interface ToStringWithContext {
    fun toStringWithContext(context: Context): String
}
