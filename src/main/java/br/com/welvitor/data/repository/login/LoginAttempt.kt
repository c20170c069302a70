/*
 * Outcome of a login attempt, whose only case is Success.
 */
package br.com.welvitor.data.repository.login

sealed class LoginAttempt {
    data object Success : LoginAttempt()
}
