/*
 * Menu row data; a row is clickable unless clickable = false is passed.
 */
package br.com.welvitor.data.model

class ModuleItem(
    val title: String,
    val subtitle: String,
    val key: String,
    val permission: List<String>,
    val clickable: Boolean = true,
)
