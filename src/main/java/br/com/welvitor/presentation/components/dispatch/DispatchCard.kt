package br.com.welvitor.presentation.components.dispatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import br.com.welvitor.agent.R
import br.com.welvitor.agent.core.data.model.WidgetState
import br.com.welvitor.agent.core.presentation.WidgetInterface
import br.com.welvitor.agent.databinding.CardDispatchLayoutBinding

/**
 * This class represents the dispatch card view.
 *
 * Dispatch card view contains dispatch summary data (nature. start, elapsed time and checkbook)
 */
class DispatchCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
),
    WidgetInterface<WidgetState.Dispatch> {

    /**
     * Inflating with attachToParent true makes the layout a child of this card, so the card itself
     * is the view placed in a screen.
     */
    private val binding = CardDispatchLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    override fun setData(data: WidgetState.Dispatch) {
        // Both colors come from resource ids in the data, so each dispatch can choose its own
        // header and body palette. The drawables are mutated, so one card's tint is not shared.
        val headerColor = ContextCompat.getColor(context, data.headerColorRes)
        val contentColor = ContextCompat.getColor(context, data.contentColorRes)

        val headerBackground =
            ContextCompat.getDrawable(context, R.drawable.shape_dispatch_card_rounded_upper_corners)?.mutate()
        // If the drawable cannot be loaded, the header keeps whatever background it had before.
        headerBackground?.let {
            DrawableCompat.setTint(it, headerColor)
            binding.dashboardDispatchHeader.background = it
        }

        val contentBackground =
            ContextCompat.getDrawable(
                context,
                R.drawable.shape_dispatch_card_rounded_bottom_corners,
            )?.mutate()
        // Same rule as the header: a null drawable leaves the container background unchanged.
        contentBackground?.let {
            DrawableCompat.setTint(it, contentColor)
            binding.dispatchInfoContainer.background = it
        }

        binding.dispatchNature.text = data.nature
        binding.dispatchStart.text = data.startTime
        binding.dispatchElapsedTime.text = data.elapsedTime
        binding.dispatchCheckbook.text = data.checkbook
    }

    /**
     * Placeholder values show the card's layout without real dispatch data.
     */
    override fun setExampleWidget() {
        setData(
            WidgetState.Dispatch(
                nature = "Natureza (Exemplo)",
                startTime = "00/00/0000 00:00",
                elapsedTime = "0h 00min",
                checkbook = "00/0000",
                headerColorRes = R.color.garrison_activity_header,
                contentColorRes = R.color.garrison_activity_body,
            ),
        )
    }
}
