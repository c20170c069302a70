/*
 * Adapts the shared two-factor base view model to this app by handing it the LoginRepository
 * received through constructor injection.
 */
package br.com.welvitor.presentation.ui.login.twoFactor

import br.com.welvitor.lib.login.core.network.LoginRepository
import br.com.welvitor.lib.login.ui.activity.BaseTwoFactorViewModel
import javax.inject.Inject

class TwoFactorViewModel @Inject constructor(
    loginRepository: LoginRepository
) : BaseTwoFactorViewModel() {
    override val repository: LoginRepository = loginRepository
}
