/*
 * Unchecked exception with no message, plus a constant MESSAGE error key.
 */
package br.com.welvitor.lib.login.core.exception

class InvalidCredentialsException : RuntimeException() {
    companion object {
        const val MESSAGE = "invalid.credentials"
    }
}
