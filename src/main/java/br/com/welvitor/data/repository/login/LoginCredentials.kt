/*
 * Login input that checks that neither login nor password is empty; firebaseToken is never
 * checked.
 */
package br.com.welvitor.data.repository.login

class LoginCredentials(
    val login: String,
    val password: String,
    val firebaseToken: String
) {
    fun validate(): Validation =
        if (login.isEmpty() || password.isEmpty()) {
            // Both flags are set independently, so an empty login and password give Invalid(true,
            // true).
            Validation.Invalid(login.isEmpty(), password.isEmpty())
        } else {
            Validation.Valid
        }

    sealed class Validation {
        data object Valid : Validation()
        class Invalid(val emptyLogin: Boolean, val emptyPassword: Boolean) : Validation()
    }
}
