/*
 * Extension converting dp to pixels. The result is truncated, so 3 dp at density 1.5 gives 4.
 */
@file:JvmName("DimensionUtilsKt")

package br.com.welvitor.agent.core.common.utils

import android.content.Context

fun Int.dpToPx(context: Context): Int {
    val density = context.resources.displayMetrics.density
    return (this * density).toInt()
}
