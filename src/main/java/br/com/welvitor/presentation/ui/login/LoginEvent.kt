/*
 * Closed set of outcomes a login attempt can produce, from form validation failures and two-factor
 * challenges to success, so a when over LoginEvent can be exhaustive.
 */
package br.com.welvitor.presentation.ui.login

import br.com.welvitor.data.repository.login.LoginCredentials
import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.core.network.TwoFactorRequiredDto

sealed class LoginEvent {
    /**
     * Despite its name this is a plain event carrying text, not a Throwable.
     */
    class ErrorMessageException(val message: String) : LoginEvent()

    class InvalidForm(val validation: LoginCredentials.Validation.Invalid) : LoginEvent()

    class TwoFactorRequired(
        val requiredDto: TwoFactorRequiredDto,
        val login: String,
        val password: String
    ) : LoginEvent()

    data object LoginFailed : LoginEvent()

    data object InvalidCredentials : LoginEvent()

    data object UserBlocked : LoginEvent()

    data object NoPermission : LoginEvent()

    data object NotEnabled : LoginEvent()

    /**
     * As a data class, two successes with equal DTOs compare equal.
     */
    data class LoginSuccessful(val successDto: LoginSuccessDto) : LoginEvent()
}
