/*
 * Holds identifier strings for two notification channels and one notification group.
 */
package br.com.welvitor.common.constants

object NotificationConstants {
    const val CHANNEL_PENDING_ENCOUNTERS_ID = "unfinished_encounters"
    const val CHANNEL_APP_RUNNING_ID = "app_running"
    const val GROUP_GENERAL_ID = "general_group"
}
