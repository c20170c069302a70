/*
 * Known target values; address targets are recognised by their prefix.
 */
package br.com.welvitor.agent.sos.data.model

object SosTargets {
    const val TARGET_ADDRESS_PREFIX = "address-"
    const val TARGET_CITIZEN = "citizen"
}
