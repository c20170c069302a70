/*
 * Inflates the widget container layout and switches it between an edit look and a normal look
 * through isEditMode.
 */
package br.com.welvitor.presentation.components.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import br.com.welvitor.agent.R
import br.com.welvitor.agent.databinding.WidgetContainerLayoutBinding

class WidgetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    parent: ViewGroup,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with the parent for its layout params but is not attached, so whoever
     * uses binding.root must add it to a view hierarchy.
     */
    val binding = WidgetContainerLayoutBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )

    /**
     * The initializer does not run the setter, so the layout keeps its inflated defaults until
     * isEditMode is first assigned. Each assignment reapplies both the border and the visibility
     * of the controls.
     */
    var isEditMode = false
        set(value) {
            field = value
            updateWidgetMode()
        }

    private fun updateWidgetMode() {
        binding.root.setBackgroundResource(
            if (isEditMode) {
                R.drawable.widget_dashed_border
            } else {
                R.drawable.widget_normal_border
            }
        )
        binding.controlsContainer.visibility = if (isEditMode) VISIBLE else GONE
    }

    private fun addToView(view: View) {
        binding.widgetContainer.addView(view)
    }
}
