/*
 * A selectable field view that inflates its own layout, shows a hint or a chosen value, and swaps
 * its trailing icon between a default drawable and a clear action. The text setter, isInputEnabled
 * and the two bind methods all compute the same rule: the clear icon appears only when there is
 * text, an onCleared callback exists and input is enabled. Clicks on the card or the default icon
 * go through onRootClicked, which checks the enabled flag before calling onClicked. The bind
 * methods wire onClicked to show a dialog and wrap onCleared so the dialog's selection is cleared
 * before the caller's callback runs.
 */
package br.com.belrifen.selectiondialog.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import br.com.belrifen.selectiondialog.R
import br.com.belrifen.selectiondialog.SelectionDialog
import br.com.belrifen.selectiondialog.multiple.MultipleSelectionDialog
import com.google.android.material.card.MaterialCardView

class SelectInput constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Set once in init from the icon attribute, falling back to the arrow drawable; restored
     * whenever clearing is off or input is disabled.
     */
    var defaultIcon: Drawable?
    lateinit var textInputValue: TextView
    lateinit var activeHint: TextView
    lateinit var inactiveHint: TextView
    lateinit var inputIcon: ImageView
    lateinit var selectLayout: MaterialCardView

    /**
     * Enabling re-applies the text/clear rule, while disabling only resets the icon and leaves
     * hint visibility as it was.
     */
    var isInputEnabled: Boolean = true
        set(value) {
            if (!value) {
                // Disabled inputs always show the default icon and never offer clearing
                inputIcon.setImageDrawable(defaultIcon)
                inputIcon.setOnClickListener { onRootClicked() }
            } else {
                val shouldClear = !text.isNullOrEmpty() && onCleared != null
                toggleHasValue(!text.isNullOrEmpty())
                setClearBehavior(shouldClear)
            }
            field = value
        }
    var onClicked: (() -> Unit)? = null
    var onCleared: (() -> Unit)? = null

    /**
     * Views must be inflated before the typed array is read, because the attribute values are
     * written straight into them; the finally block recycles the array even if a read throws.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SelectInput)

        inflate(context, R.layout.select_input, this).apply {
            textInputValue = findViewById(R.id.text_input_value)
            activeHint = findViewById(R.id.active_hint)
            inactiveHint = findViewById(R.id.inactive_hint)
            inputIcon = findViewById(R.id.input_icon)
            selectLayout = findViewById(R.id.select_layout)
        }

        try {
            activeHint.text = typedArray.getString(R.styleable.SelectInput_hint)
            inactiveHint.text = typedArray.getString(R.styleable.SelectInput_hint)

            // Without customBackground, the card tint is the theme's colorSurfaceContainerHighest.
            typedArray
                .getColor(
                    R.styleable.SelectInput_customBackground,
                    resolveThemeColor(context, R.attr.colorSurfaceContainerHighest)
                )
                .let { color ->
                    selectLayout.backgroundTintList =
                        ColorStateList.valueOf(color)
                }

            defaultIcon =
                typedArray.getDrawable(R.styleable.SelectInput_icon) ?: AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_arrow_down
                )

            inputIcon.setImageDrawable(defaultIcon)

            selectLayout.setOnClickListener { onRootClicked() }
        } finally {
            typedArray.recycle()
        }
    }

    override fun isEnabled() = isInputEnabled

    /**
     * The isInputEnabled setter updates the icon, and the card's clickability is changed to match.
     */
    override fun setEnabled(enabled: Boolean) {
        isInputEnabled = enabled
        selectLayout.isClickable = enabled
    }

    /**
     * Tints the inner card rather than this layout's own background.
     */
    override fun setBackgroundColor(color: Int) {
        selectLayout.backgroundTintList = ColorStateList.valueOf(color)
    }

    private fun onRootClicked() {
        if (!isInputEnabled) return
        this.onClicked?.invoke()
    }


    var hint: String? = null
        set(value) {
            activeHint.text = value
            inactiveHint.text = value
            field = value
        }

    /**
     * Example: text "A" with onCleared null gives the value and active hint, but the default icon.
     */
    var text: String? = null
        set(value) {
            textInputValue.text = value
            val shouldClear = !value.isNullOrEmpty() && onCleared != null && isInputEnabled
            toggleHasValue(!value.isNullOrEmpty())
            setClearBehavior(shouldClear)
            field = value
        }

    /**
     * Tapping clear sets text to null first, which restores the default icon through the text
     * setter, and only then calls onCleared.
     */
    fun setClearBehavior(isClearEnabled: Boolean) {
        if (isClearEnabled) {
            inputIcon.setImageResource(R.drawable.ic_action_clear)
            inputIcon.setOnClickListener {
                text = null
                onCleared?.invoke()
            }
        } else {
            inputIcon.setOnClickListener { onRootClicked() }
            inputIcon.setImageDrawable(defaultIcon)
        }
    }

    /**
     * Passing a null onCleared keeps any earlier this.onCleared, but the clear icon is decided
     * from the argument, so it stays hidden here.
     */
    fun bindToMultipleSelectionDialog(
        dialog: MultipleSelectionDialog<*>,
        onCleared: (() -> Unit)? = null
    ) {

        onClicked = {
            dialog.show()
        }
        if (onCleared != null) {
            // clearSelection(false) runs before the caller's callback.
            this.onCleared = {
                dialog.clearSelection(false)
                onCleared()
            }
        }
        val shouldClear = !text.isNullOrEmpty() && onCleared != null && isInputEnabled
        toggleHasValue(!text.isNullOrEmpty())
        setClearBehavior(shouldClear)
    }

    /**
     * Same wiring as the multiple-selection binding, applied to a single-selection dialog.
     */
    fun bindToSelectionDialog(
        dialog: SelectionDialog<*>,
        onCleared: (() -> Unit)? = null
    ) {
        onClicked = {
            dialog.show()
        }
        if (onCleared != null) {
            this.onCleared = {
                dialog.clearSelection(false)
                onCleared()
            }
        }
        val shouldClear = !text.isNullOrEmpty() && onCleared != null && isInputEnabled
        toggleHasValue(!text.isNullOrEmpty())
        setClearBehavior(shouldClear)
    }

    /**
     * Exactly one hint view is visible at a time; the value text shares visibility with the active
     * hint.
     */
    fun toggleHasValue(hasValue: Boolean) {
        activeHint.visibility = if (hasValue) VISIBLE else GONE
        textInputValue.visibility = if (hasValue) VISIBLE else GONE
        inactiveHint.visibility = if (hasValue) GONE else VISIBLE
    }

    /**
     * resolveAttribute is called with resolveRefs true, so data holds the resolved colour value.
     */
    fun resolveThemeColor(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }
}
