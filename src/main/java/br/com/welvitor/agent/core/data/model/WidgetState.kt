/*
 * Holds the display data for three kinds of widget content (an alarm, a dispatch and a
 * notification), each made only of strings and integers.
 */
package br.com.welvitor.agent.core.data.model

sealed class WidgetState {
    class Alarm(
        val plate: String,
        val content: String,
        val dataTime: String,
        val attach: String,
        val notReadNotifications: Int
    ) : WidgetState()

    /**
     * Unlike the other two, Dispatch has no unread count and carries two colour values.
     */
    class Dispatch(
        val nature: String,
        val startTime: String,
        val elapsedTime: String,
        val checkbook: String,
        val headerColorRes: Int,
        val contentColorRes: Int
    ) : WidgetState()

    class Notification(
        val title: String,
        val content: String,
        val userCreatedName: String,
        val attachesCount: Int,
        val notReadNotifications: Int
    ): WidgetState()
}
