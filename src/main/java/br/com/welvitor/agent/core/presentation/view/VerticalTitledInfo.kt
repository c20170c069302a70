/*
 * Compound view that shows a title above a value, both settable from XML attributes or in code.
 */
package br.com.welvitor.agent.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import br.com.welvitor.agent.core.R
import br.com.welvitor.agent.core.databinding.VerticalTitledInfoBinding

class VerticalTitledInfo(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the layout's children directly to this LinearLayout.
     */
    private val binding: VerticalTitledInfoBinding =
        VerticalTitledInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter pushes the text into the bound view, so assigning null clears it.
     */
    var title: String? = null
        set(value) {
            binding.title.text = value
            field = value
        }

    var value: String? = null
        set(value) {
            binding.value.text = value
            field = value
        }

    /**
     * Runs after binding is initialised, because property initialisers and init blocks run in
     * declaration order.
     */
    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VerticalTitledInfo)
        try {
            title = a.getString(R.styleable.VerticalTitledInfo_title)
            value = a.getString(R.styleable.VerticalTitledInfo_value)
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }
}
