/*
 * Builds a material card entirely in code: a vertical LinearLayout holds a bold title, then one
 * row per added item, each with a title line and an optional dimmed subtitle. Clickable rows get
 * the theme's selectable background. On click, such a row calls every listener in the shared list
 * with its item.
 */
package br.com.welvitor.presentation.components.cardoption

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import br.com.welvitor.data.model.ModuleItem
import com.google.android.material.card.MaterialCardView

/**
 * A card with a title and one row per menu item. Rows of clickable items report clicks to the
 * listeners added with addItemClickListener; other rows only show their text.
 */
class CardOptionLayout(context: Context) : MaterialCardView(context) {

    /**
     * Read at click time, not when a row is added, so listeners added after addItem still receive
     * clicks from earlier rows.
     */
    private val itemClickListeners = mutableListOf<(ModuleItem) -> Unit>()

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // 16 dp at the sides and 8 dp above and below; at density 2.0 that is 32 and 16 pixels.
        setPadding(dp(16), dp(8), dp(16), dp(8))
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
        setPadding(0, dp(8), 0, dp(8))
    }

    init {
        // Margins of 16 dp at the sides and 8 dp vertically space stacked cards apart inside a
        // LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            setMargins(dp(16), dp(8), dp(16), dp(8))
        }
        // The title is the first child of content, so every row added later appears beneath it.
        content.addView(titleView)
        addView(content)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Rows are appended below the title in the order they are added.
     */
    fun addItem(item: ModuleItem) {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, dp(8), 0, dp(8))
        }

        row.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = item.title
        })

        // An empty subtitle takes no space.
        if (item.subtitle.isNotEmpty()) {
            row.addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                alpha = 0.7f
                text = item.subtitle
            })
        }

        if (item.clickable) {
            val outValue = TypedValue()
            // Resolves the theme's selectable background attribute to a drawable resource, giving
            // clickable rows pressed-state feedback.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            row.setBackgroundResource(outValue.resourceId)
            row.setOnClickListener { itemClickListeners.forEach { listener -> listener(item) } }
        }

        content.addView(row)
    }

    fun addItemClickListener(listener: (ModuleItem) -> Unit) {
        itemClickListeners.add(listener)
    }

    /**
     * Converts dp to pixels and truncates: 16 dp at density 1.5 gives 24, and 1 dp at 1.5 gives 1.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
