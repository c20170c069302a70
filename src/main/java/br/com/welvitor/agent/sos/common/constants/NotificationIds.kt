/*
 * Integer notification ids, reached through the companion; NEW_SOS is id zero.
 */
package br.com.welvitor.agent.sos.common.constants

interface NotificationIds {
    companion object {
        const val NEW_SOS = 0
    }
}
