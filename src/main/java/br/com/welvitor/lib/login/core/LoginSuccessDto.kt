/*
 * Holds a successful login's body, saying whether the device is trusted.
 */
package br.com.welvitor.lib.login.core

data class LoginSuccessDto(
    val trustedDevice: Boolean
)
