package br.com.belrifen.selectiondialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A list dialog to pick one item. Items are labelled by [ToStringWithContext] when they implement
 * it, else by toString(). The picked item stays checked until [clearSelection].
 */
class SelectionDialog<T> private constructor(
    private val context: Context,
    private val items: List<T>,
    private val onSelected: (T, Int) -> Unit,
    private val title: String?,
    private val showCancelButton: Boolean,
    /** Accepted from the builder; the list is plain and offers no search field. */
    @Suppress("unused") private val allowSearch: Boolean
) {
    private var selectedIndex = -1
    private var dialog: AlertDialog? = null

    fun show() {
        val labels = items.map { item ->
            (item as? ToStringWithContext)?.toStringWithContext(context) ?: item.toString()
        }.toTypedArray<CharSequence>()

        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setSingleChoiceItems(labels, selectedIndex) { dialog, which ->
                selectedIndex = which
                dialog.dismiss()
                onSelected(items[which], which)
            }
        if (showCancelButton) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        dialog = builder.show()
    }

    /**
     * Leaves no item checked.
     * @param dismiss also closes the dialog if it is showing.
     */
    fun clearSelection(dismiss: Boolean) {
        selectedIndex = -1
        if (dismiss) dialog?.dismiss()
    }

    class Builder<T>(
        private val context: Context,
        private val items: List<T>,
        private val onSelected: (T, Int) -> Unit
    ) {
        private var title: String? = null
        private var showCancelButton = false
        private var allowSearch = false

        fun setTitle(title: String) = apply { this.title = title }

        fun setShowCancelButton(show: Boolean) = apply { showCancelButton = show }

        fun allowSearch(allow: Boolean) = apply { allowSearch = allow }

        fun build() = SelectionDialog(context, items, onSelected, title, showCancelButton, allowSearch)
    }
}
