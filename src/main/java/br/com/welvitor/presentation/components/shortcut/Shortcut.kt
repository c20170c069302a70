/*
 * Holds one shortcut's data, plus its mutable order, selection and placeholder state.
 */
package br.com.welvitor.presentation.components.shortcut

data class Shortcut(
	val id: Long,
	val text: String,
	val iconResId: Int,
	val permission: List<String>?,

	var position: Int,
	var selected: Boolean = false,
	var isPlaceholder: Boolean = false
)
