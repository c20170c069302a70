/*
 * Lets the user edit a widget list. It copies the agent view model's saved widgets into a working
 * list in EditWidgetsViewModel and shows that list in a RecyclerView. Add, remove and drag steps
 * change the list in place, and each change is followed by the matching adapter notify call.
 * Saving writes the list back to the agent view model and leaves the screen.
 */
package br.com.welvitor.presentation.ui.editwidgets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.FragmentEditWidgetsBinding
import br.com.welvitor.data.model.widget.Widget
import br.com.welvitor.data.model.widget.WidgetType
import br.com.welvitor.presentation.components.widget.WidgetAdapter
import br.com.welvitor.presentation.ui.agent.AgentViewModel

class EditWidgetsFragment : Fragment(R.layout.fragment_edit_widgets) {

	private val viewModel: AgentViewModel by activityViewModels()
	private val editWidgetViewModel: EditWidgetsViewModel by activityViewModels()

	private lateinit var binding: FragmentEditWidgetsBinding
	private lateinit var adapter: WidgetAdapter
	private lateinit var itemTouchHelper : ItemTouchHelper

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentEditWidgetsBinding.bind(view)
		binding.recyclerView.layoutManager = LinearLayoutManager(
			requireActivity(),
		)

		// This runs on every view creation. Because the working list is scoped to the activity,
		// any unsaved edits left in it are replaced by the saved widgets.
		editWidgetViewModel.setCurrentWidgets(viewModel.savedWidgets)

		binding.icBack.setOnClickListener {
			findNavController().popBackStack()
		}

		binding.addFab.setOnClickListener {
			showAddWidgetBottomSheet()
		}

		binding.saveFab.setOnClickListener {
			viewModel.setSavedWidgets(editWidgetViewModel.getWidgets())
			// Saving reuses the back button's handler, so it also pops the back stack.
			binding.icBack.callOnClick()
		}

		// The adapter gets the live working list returned by getWidgets, and the notify calls
		// after each edit rely on that. The drag lambda reads itemTouchHelper only when a drag
		// starts, so setupDragAndDrop assigns it in time.
		adapter = WidgetAdapter(
			editWidgetViewModel.getWidgets(),
			{ viewHolder -> itemTouchHelper.startDrag(viewHolder) },
			onRemoveCallback = ::removeWidget
		)

		binding.recyclerView.adapter = adapter

		viewModel.navBarVisibility.observe(viewLifecycleOwner) {
			if (it) {
				binding.addFab.hide()
				binding.saveFab.hide()
			} else {
				binding.addFab.show()
				binding.saveFab.show()
			}
		}

		setupDragAndDrop()
	}

	private fun showAddWidgetBottomSheet() {
		val addWidgetBottomSheetFragment = AddWidgetBottomSheetFragment(
			::addWidget,
			getAvailableWidgets(),
		)

		addWidgetBottomSheetFragment.isCancelable = false
		addWidgetBottomSheetFragment.show(requireActivity().supportFragmentManager, null)
	}

	/**
	 * Starts from the three fixed types and drops every type already in the working list. For
	 * example, with ALARM present, only DISPATCH and NOTIFICATION are offered.
	 */
	private fun getAvailableWidgets(): List<Widget> {
		val availableWidgets = mutableListOf<Widget>()

		availableWidgets.add(Widget(WidgetType.DISPATCH, null, emptyList(), 0))
		availableWidgets.add(Widget(WidgetType.ALARM, null, emptyList(), 0))
		availableWidgets.add(Widget(WidgetType.NOTIFICATION, null, emptyList(), 0))

		// Only offer widget types that are not already on the screen
		editWidgetViewModel.getWidgets().forEach { widget ->
			availableWidgets.removeAll { it.type == widget.type }
		}

		return availableWidgets
	}

	private fun addWidget(type: WidgetType) {
		// The size is read before adding, so it equals the new item's position at the end of the
		// list.
		val index = editWidgetViewModel.getWidgets().size
		editWidgetViewModel.getWidgets().add(Widget(type, null, emptyList(), 0))
		adapter.notifyItemInserted(index)
	}

	private fun removeWidget(type: WidgetType) {
		// Only the first widget of that type is removed. indexOfFirst gives -1 when nothing
		// matches, and then the list is left unchanged.
		val index = editWidgetViewModel.getWidgets().indexOfFirst { it.type == type }

		if (index != -1 && index >= 0 && index < editWidgetViewModel.getWidgets().size) {
			editWidgetViewModel.getWidgets().removeAt(index)
			adapter.notifyItemRemoved(index)
		}
	}

	private fun setupDragAndDrop() {
		itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
			ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
			override fun onMove(
				recyclerView: RecyclerView,
				viewHolder: RecyclerView.ViewHolder,
				target: RecyclerView.ViewHolder
			): Boolean {
				val fromPosition = viewHolder.absoluteAdapterPosition
				val toPosition = target.absoluteAdapterPosition
				// The item is removed at fromPosition and reinserted at toPosition. For example,
				// moving 0 to 2 turns [A,B,C] into [B,C,A].
				editWidgetViewModel.getWidgets().add(toPosition, editWidgetViewModel.getWidgets().removeAt(fromPosition))
				adapter.notifyItemMoved(fromPosition, toPosition)
				return true
			}

			override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
			}
		})

		itemTouchHelper.attachToRecyclerView(binding.recyclerView)
	}
}
