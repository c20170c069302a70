/*
 * Binds a shared, mutable list of shortcuts to rows with a checkbox and lets the user select at
 * most eight of them. Tapping a row's button flips its checkbox, and the checkbox listener writes
 * the result into the item's selected flag and reports each change through onSelectionChanged. A
 * selection beyond the limit is undone and a short message is shown, which replaces any message
 * still on screen.
 */
package br.com.welvitor.presentation.components.shortcut

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.ShortcutItemBinding

class FullListAdapter(
	private val items: MutableList<Shortcut>,
	private val onSelectionChanged: (Shortcut) -> Unit
) : RecyclerView.Adapter<FullListAdapter.FullListViewHolder>() {

	// Criamos a variável que vai guardar o "Toast" ativo
	private var toast: Toast? = null

	inner class FullListViewHolder(val binding: ShortcutItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullListViewHolder {
		return FullListViewHolder(
			ShortcutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		)
	}

	override fun onBindViewHolder(holder: FullListViewHolder, position: Int) {
		val item = items[position]
		val binding = holder.binding
		val context = holder.itemView.context

		binding.shortcutText.text = item.text
		binding.shortcutIcon.setImageResource(item.iconResId)

		binding.shortcutButton.setOnClickListener {
			binding.shortcutCheckbox.isChecked = !binding.shortcutCheckbox.isChecked
		}

		// The listener is removed before isChecked is set from the item, so a recycled view does
		// not fire the previous row's listener and change the wrong item.
		binding.shortcutCheckbox.setOnCheckedChangeListener(null)
		binding.shortcutCheckbox.isChecked = item.selected
		binding.shortcutCheckbox.setOnCheckedChangeListener { _, isChecked ->

			if (isChecked) {
				// The current item is not yet marked, so with seven already selected the count is
				// 7, which is below 8, and the eighth is accepted.
				val selectedCount = items.count { it.selected }

				if (selectedCount < 8) {
					item.selected = true
					onSelectionChanged(item)
				} else {
					// Unchecking here enters this listener again through the else branch, which
					// marks the item unselected and reports it.
					binding.shortcutCheckbox.isChecked = false

					toast?.cancel()

					val newToast = Toast.makeText(
						context,
						context.resources.getString(R.string.shortcuts_selection_limit_message, "8"),
						Toast.LENGTH_SHORT
					)

					newToast.show()
					toast = newToast
				}
			} else {
				item.selected = false
				onSelectionChanged(item)
			}
		}
	}

	override fun getItemCount() = items.size
}
