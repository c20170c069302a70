/*
 * Outcome of an automatic authentication attempt; its only case is Success.
 */
package br.com.welvitor.data.repository.login

sealed class AutoAuthAttempt {
    data object Success : AutoAuthAttempt()
}
