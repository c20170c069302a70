/*
 * Unchecked exception carrying a TwoFactorRequiredDto, plus a constant MESSAGE error key.
 */
package br.com.welvitor.lib.login.core.exception

import br.com.welvitor.lib.login.core.network.TwoFactorRequiredDto

class TwoFactorRequiredException(val requiredDto: TwoFactorRequiredDto) : RuntimeException() {

    companion object {
        const val MESSAGE = "two-factor.authentication.required"
    }
}
