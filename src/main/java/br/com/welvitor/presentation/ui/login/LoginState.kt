/*
 * Two login screen states: a login request in progress, or idle.
 */
package br.com.welvitor.presentation.ui.login

sealed class LoginState {
    data object AttemptingLogin : LoginState()

    data object Idle : LoginState()
}
