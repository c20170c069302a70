package br.com.welvitor.lib.ui.activity.enableapp.exception

/**
 * The activation code was refused.
 */
sealed class AuthCodeException(message: String) : RuntimeException(message) {
    /** "devices.authCode.expired" */
    class ExpiredException : AuthCodeException("devices.authCode.expired")

    /** "devices.authCode.invalid" */
    class InvalidException : AuthCodeException("devices.authCode.invalid")
}
