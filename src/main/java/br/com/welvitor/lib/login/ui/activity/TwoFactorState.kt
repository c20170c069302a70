/*
 * Models the steps of a two-factor screen: starting, choosing a type in Selection, working with a
 * chosen type in Started, and logging in, with errors carried only by the two data states.
 */
package br.com.welvitor.lib.login.ui.activity

import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType

sealed class TwoFactorState {
    object Starting : TwoFactorState()

    object LoggingIn : TwoFactorState()

    data class Started(
        val type: TwoFactorAuthenticationType,
        val destination: String? = null,
        val trustDevice: Boolean = false,
        val error: Exception? = null
    ) : TwoFactorState()

    data class Selection(
        val selected: TwoFactorAuthenticationType? = null,
        val error: Exception? = null
    ) : TwoFactorState()
}
