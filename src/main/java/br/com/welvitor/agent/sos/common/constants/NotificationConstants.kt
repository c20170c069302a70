/*
 * Identifiers for the SOS notification channel and the SOS notification group.
 */
package br.com.welvitor.agent.sos.common.constants

object NotificationConstants {
    const val SOS_CHANNEL_ID: String = "sos_alarm"
    const val SOS_GROUP_ID: String = "Sos"
}
