package br.com.belrifen.selectiondialog.multiple

import android.content.Context
import androidx.appcompat.app.AlertDialog
import br.com.belrifen.selectiondialog.ToStringWithContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A list dialog to pick several items; OK hands the checked ones to [onSelected]. Items are
 * labelled like in SelectionDialog.
 */
class MultipleSelectionDialog<T>(
    private val context: Context,
    private val items: List<T>,
    private val onSelected: (List<T>) -> Unit
) {
    private val checked = BooleanArray(items.size)
    private var dialog: AlertDialog? = null

    fun show() {
        val labels = items.map { item ->
            (item as? ToStringWithContext)?.toStringWithContext(context) ?: item.toString()
        }.toTypedArray<CharSequence>()
        val shown = checked.copyOf()

        dialog = MaterialAlertDialogBuilder(context)
            .setMultiChoiceItems(labels, shown) { _, which, isChecked -> shown[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                shown.copyInto(checked)
                onSelected(items.filterIndexed { index, _ -> checked[index] })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Leaves no item checked.
     * @param dismiss also closes the dialog if it is showing.
     */
    fun clearSelection(dismiss: Boolean) {
        checked.fill(false)
        if (dismiss) dialog?.dismiss()
    }
}
