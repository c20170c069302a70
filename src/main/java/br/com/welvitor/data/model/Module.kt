/*
 * Menu section: title, key, drawable icon resource and its ordered rows.
 */
package br.com.welvitor.data.model

import androidx.annotation.DrawableRes

class Module(
    val title: String,
    val key: String,
    @DrawableRes val iconId: Int,
    val moduleItems: List<ModuleItem>,
)
