/*
 * Single-shot events telling the two-factor screen to finish or confirm exiting.
 */
package br.com.welvitor.lib.login.ui.activity

import br.com.welvitor.lib.login.core.LoginSuccessDto

sealed class TwoFactorEvent {
    class ExitWithSuccess(val successDto: LoginSuccessDto) : TwoFactorEvent()
    object ShowExitConfirmation : TwoFactorEvent()
}
