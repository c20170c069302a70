/*
 * Lists the four widget kinds a Widget can be.
 */
package br.com.welvitor.data.model.widget

enum class WidgetType {
    DISPATCH, NOTIFICATION, ALARM, SOS
}
