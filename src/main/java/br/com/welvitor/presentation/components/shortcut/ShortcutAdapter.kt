/*
 * Shows an ordered list of shortcuts, some of which may be placeholders, using two view types over
 * the same item layout. Real items show their text with a fixed launcher icon and start a drag
 * through startDragCallback when a finger touches the row. Placeholders are blanked and their
 * button made unclickable. The checkbox is hidden for both kinds, so this list only shows items
 * and does not select them.
 */
package br.com.welvitor.presentation.components.shortcut

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.ShortcutItemBinding

class ShortcutAdapter(
	private val shortcuts: MutableList<Shortcut>,
	private val startDragCallback: ((RecyclerView.ViewHolder) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	class ShortcutViewHolder(val binding: ShortcutItemBinding) :
		RecyclerView.ViewHolder(binding.root)

	class PlaceholderViewHolder(val binding: ShortcutItemBinding) :
		RecyclerView.ViewHolder(binding.root)

	companion object {
		private const val TYPE_ITEM = 0
		private const val TYPE_PLACEHOLDER = 1
	}

	override fun getItemViewType(position: Int): Int {
		// The type comes from isPlaceholder, so onCreateViewHolder builds the matching holder and
		// onBindViewHolder picks its branch by holder class.
		return if (shortcuts[position].isPlaceholder) TYPE_PLACEHOLDER else TYPE_ITEM
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = ShortcutItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return if (viewType == TYPE_PLACEHOLDER) PlaceholderViewHolder(binding) else ShortcutViewHolder(
			binding
		)
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val shortcut = shortcuts[position]

		if (holder is ShortcutViewHolder) {
			with(holder.binding) {
				shortcutCheckbox.visibility = View.GONE
				shortcutText.text = shortcut.text
				shortcutIcon.setImageResource(R.drawable.ic_launcher_foreground)

				// A drag starts on ACTION_DOWN. When the callback is null, nothing starts and rows
				// cannot be dragged.
				root.setOnTouchListener { _, event ->
					if (event.action == MotionEvent.ACTION_DOWN) {
						startDragCallback?.invoke(holder)
					}
					// Returning false leaves the touch unconsumed, so the row's other touch
					// handling still receives it.
					false
				}
			}
		} else if (holder is PlaceholderViewHolder) {
			holder.binding.apply {
				shortcutCheckbox.visibility = View.GONE
				// Text and icon are cleared so the placeholder row shows no content. No touch
				// listener is set here, so placeholders never start a drag.
				shortcutText.text = ""
				shortcutIcon.setImageResource(0)
				shortcutButton.isClickable = false
			}
		}
	}

	override fun getItemCount(): Int = shortcuts.size
}
