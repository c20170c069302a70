/*
 * Shows a fixed list of widgets as RecyclerView items. Each item is the container layout holding a
 * new card chosen by the widget's type. Holders start in edit mode, and binding connects the
 * delete icon, the checkbox and the drag handle to the caller's callbacks. When only a click
 * listener is given, binding hides the controls and the whole item reports its type on click.
 * Callbacks receive the widget's type, or the holder for drag, and never its position.
 */
package br.com.welvitor.presentation.components.widget

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import br.com.welvitor.agent.databinding.WidgetContainerLayoutBinding
import br.com.welvitor.agent.sos.presentation.SosCard
import br.com.welvitor.data.model.widget.Widget
import br.com.welvitor.data.model.widget.WidgetType
import br.com.welvitor.presentation.components.alarm.AlarmCard
import br.com.welvitor.presentation.components.dispatch.DispatchCard
import br.com.welvitor.presentation.components.notification.NotificationCard

class WidgetAdapter(
    private val widgets: List<Widget>,
    private val startDragCallback: ((RecyclerView.ViewHolder) -> Unit)? = null,
    private val onClickListener: ((WidgetType) -> Unit)? = null,
    private val onRemoveCallback: ((WidgetType) -> Unit)? = null
) : RecyclerView.Adapter<WidgetAdapter.LineViewHolder>() {

    class LineViewHolder(
        val binding: WidgetContainerLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LineViewHolder {
        /**
         * Only the container's binding is kept: the WidgetContainer inflates the layout and
         * applies edit mode to that binding before the holder takes it.
         */
        val containerWidget = WidgetContainer(parent.context, parent = parent)
        containerWidget.isEditMode = true
        return LineViewHolder(containerWidget.binding)
    }

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val widget = widgets[position]
        with(holder.binding) {
            // Holders are recycled, so the previous card must be removed first, or cards from
            // earlier bindings would stack up in the same item.
            widgetContainer.removeAllViews()
            val currentWidget = createWidget(widgetContainer.context, widget)
            widgetContainer.addView(currentWidget)

            // Without a drag callback but with a click listener, the edit controls are hidden
            // and the whole item becomes clickable
            if (startDragCallback == null && onClickListener != null) {
                controlsContainer.visibility = View.GONE
                root.isClickable = true
                root.setOnClickListener {
                    onClickListener.invoke(widget.type)
                }
            }

            icDelete.setOnClickListener {
                onRemoveCallback?.invoke(widget.type)
            }

            // Tapping the checkbox area acts exactly like the delete icon, so both reach
            // onRemoveCallback with the same type.
            checkboxArea.setOnClickListener {
                icDelete.callOnClick()
            }

            draggableArea.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    startDragCallback?.invoke(holder)
                }
                // Returning false leaves the touch unconsumed, so other handling of the event
                // continues after the drag has been requested.
                false
            }
        }
    }

    override fun getItemCount(): Int = widgets.size

    private fun createWidget(context: Context, widget: Widget): View {
        // This when is the returned expression, so it must cover every WidgetType; a new type will
        // not compile until it gets a branch here. Each card is set up with setExampleWidget
        // before it is returned.
        return when (widget.type) {
            WidgetType.DISPATCH -> {
                DispatchCard(context).apply {
                    setExampleWidget()
                }
            }

            WidgetType.NOTIFICATION -> {
                NotificationCard(context).apply {
                    setExampleWidget()
                }
            }

            WidgetType.ALARM -> {
                AlarmCard(context).apply {
                    setExampleWidget()
                }
            }

            WidgetType.SOS -> {
                SosCard(context).apply {
                    setExampleWidget()
                }
            }
        }
    }
}
