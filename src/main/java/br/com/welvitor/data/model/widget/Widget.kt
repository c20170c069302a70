/*
 * Describes a widget: its type, optional state and permissions, and a mutable position.
 */
package br.com.welvitor.data.model.widget

import br.com.welvitor.agent.core.data.model.WidgetState

data class Widget(
    val type: WidgetType,
    val widgetConfig: WidgetState?,
    val permission: List<String>?,
    var position: Int
)
