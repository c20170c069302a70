/*
 * Frame layout hosting the inflated FAB layout, whose hint text, icon and click action are set
 * together.
 */
package br.com.welvitor.agent.core.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import br.com.welvitor.agent.core.databinding.ViewFabBinding

class FabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated views to this frame as children during construction.
     */
    private val binding: ViewFabBinding =
        ViewFabBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFabData(text: String, iconRes: Int, onClick: () -> Unit) {
        binding.fabHint.text = text
        binding.fab.setImageResource(iconRes)
        // Each call replaces the previous listener, so only the latest action runs.
        binding.fab.setOnClickListener { onClick() }
    }
}
