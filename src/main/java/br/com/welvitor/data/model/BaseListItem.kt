/*
 * Contract for list rows: a title and a nullable subtitle resolved through a Context; each badge
 * flag is false unless overridden.
 */
package br.com.welvitor.data.model

import android.content.Context

interface BaseListItem {
    val title: String
    fun getSubtitle(context: Context): String?

    fun showRestriction(): Boolean{
        return false
    }

    fun showRecurrent(): Boolean{
        return false
    }

    fun showPassage(): Boolean{
        return false
    }
}
