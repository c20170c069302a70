/*
 * Holds the activity-scoped working widget list: setCurrentWidgets replaces its contents, and
 * getWidgets hands out the list itself for direct editing.
 */
package br.com.welvitor.presentation.ui.editwidgets

import androidx.lifecycle.ViewModel
import br.com.welvitor.data.model.widget.Widget

class EditWidgetsViewModel : ViewModel() {

	private val controlWidgets = mutableListOf<Widget>()

	fun setCurrentWidgets(widgets: List<Widget>) {
		this.controlWidgets.clear()
		this.controlWidgets.addAll(widgets)
	}

	fun getWidgets(): MutableList<Widget> {
		return controlWidgets
	}
}
