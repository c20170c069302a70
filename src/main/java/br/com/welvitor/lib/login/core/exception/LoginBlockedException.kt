/*
 * Unchecked exception with no message, plus a constant MESSAGE error key.
 */
package br.com.welvitor.lib.login.core.exception

class LoginBlockedException : RuntimeException() {

    companion object {
        const val MESSAGE = "login.is.blocked"
    }
}
