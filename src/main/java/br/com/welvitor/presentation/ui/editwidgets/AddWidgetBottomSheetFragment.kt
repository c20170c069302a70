/*
 * Shows the available widgets in a bottom sheet, reports the chosen WidgetType to the caller and
 * then closes. onCreateView sets the sheet to stay expanded, not draggable and at most 90% of
 * screen height, then fills a list whose item clicks go through invokeCallBackAndClose. The
 * listener and widget list exist only as constructor arguments, so a sheet built without them
 * closes at once.
 */
package br.com.welvitor.presentation.ui.editwidgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvitor.agent.databinding.FragmentBottomSheetAddWidgetBinding
import br.com.welvitor.data.model.widget.Widget
import br.com.welvitor.data.model.widget.WidgetType
import br.com.welvitor.presentation.components.widget.WidgetAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AddWidgetBottomSheetFragment(
    private val onClickListener: ((WidgetType) -> Unit)? = null,
    private val availableWidgets: List<Widget>? = null,
) : BottomSheetDialogFragment() {

    private lateinit var adapter: WidgetAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentBottomSheetAddWidgetBinding.inflate(inflater)

        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog before the
        // view is built.
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With dragging off, the sheet can't be swiped away, which leaves the close icon or a
        // widget choice.
        behavior.isDraggable = false

        val maxHeightPercentage = 0.9
        val screenHeight = requireActivity().resources.displayMetrics.heightPixels
        // A 2000 px tall screen gives a maximum height of 1800 px.
        val desiredHeight = (screenHeight * maxHeightPercentage).toInt()
        behavior.maxHeight = desiredHeight

        // Without a listener or a widget list there is nothing to show, as when the system recreates
        // the sheet with its no-argument constructor. The sheet closes but still returns a view,
        // since this method must return one.
        if (onClickListener == null || availableWidgets == null) {
            dismiss()
            return binding.root
        }

        binding.iconClose.setOnClickListener {
            dismiss()
        }

        // The widgets are copied into a mutable list for the adapter, and each click is routed so
        // the sheet closes after reporting.
        adapter = WidgetAdapter(availableWidgets.toMutableList(), null, onClickListener = { invokeCallBackAndClose(it) }, null)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // The qualified this is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@AddWidgetBottomSheetFragment.adapter
        }

        return binding.root
    }

    private fun invokeCallBackAndClose(typeWidget: WidgetType) {
        // The callback runs before dismiss, so the caller receives the choice while the sheet
        // still exists.
        onClickListener?.invoke(typeWidget)
        dismiss()
    }
}
