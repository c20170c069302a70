/*
 * Converts between pixels and density-scaled units using the display density. It also picks how
 * many shortcuts fit across a view.
 */
package br.com.welvitor.agent.core.common.utils

import android.content.Context
import android.view.View

object DimensionUtils {
    /**
     * Divides by density, the same computation as dpFromPx.
     */
    fun spFromPx(context: Context, px: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return px / displayMetrics.density
    }

    private fun dpFromPx(context: Context, px: Float): Float {
        val displayMetrics = context.resources.displayMetrics
        return px / displayMetrics.density
    }

    fun pxFromDp(context: Context, dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * A view 720 px wide at density 2.0 is 360 dp, which gives 4. At 320 dp or less the result is
     * 3. Before layout the width is 0, which also gives 3.
     */
    fun getShortcutCount(context: Context, view: View): Int {
        val screenWidthInDp = getScreenWidthInDp(context, view)
        return if (screenWidthInDp <= 320f) 3 else 4
    }

    private fun getScreenWidthInDp(context: Context, recyclerView: View): Float {
        val widthInPx = recyclerView.width
        return dpFromPx(context, widthInPx.toFloat())
    }
}
