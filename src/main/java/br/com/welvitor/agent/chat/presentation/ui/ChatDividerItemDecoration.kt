/*
 * Adds a fixed top gap to each chat row whose adapter position is above zero.
 */
package br.com.welvitor.agent.chat.presentation.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.core.common.utils.dpToPx

/**
 * Leaves a gap above every message except the first.
 */
class ChatDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Converted once from the context given at construction, not on every layout pass.
     */
    private val spacing = 8.dpToPx(context)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position 0 and NO_POSITION (-1, a view being removed) keep the unchanged rect.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = spacing
    }
}
