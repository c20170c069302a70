/*
 * Drives a login screen. It validates credentials locally, runs the repository's login flow on the
 * IO dispatcher, and turns each emitted DataState into a LoginState for progress and a LoginEvent
 * for one-off outcomes. State and event are separate streams, so a failure resets the state to
 * Idle and also posts an event naming the cause. Success posts the result and then stores the
 * token used for that login. Every update goes through postValue, so these methods may be called
 * from background threads.
 */
package br.com.welvitor.presentation.ui.login

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.data.repository.login.AuthRepository
import br.com.welvitor.data.repository.login.LoginCredentials
import br.com.welvitor.data.repository.login.NoPermissionException
import br.com.welvitor.data.repository.login.NotEnabledException
import br.com.welvitor.data.repository.token.FirebaseTokenRepository
import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.core.exception.ErrorDtoResponseException
import br.com.welvitor.lib.login.core.exception.InvalidCredentialsException
import br.com.welvitor.lib.login.core.exception.LoginBlockedException
import br.com.welvitor.lib.login.core.exception.TwoFactorRequiredException
import br.com.welvitor.lib.login.core.network.LoginRepository
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.util.SingleLiveEvent

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class LoginViewModel @Inject constructor(
    private val repository: LoginRepository,
    private val authRepository: AuthRepository,
    private val firebaseTokenRepository: FirebaseTokenRepository,
    private val interceptor: AuthenticationInterceptor
) : ViewModel() {
    private val _message = MutableLiveData<String>()
    /**
     * Starts at Idle so observers receive a value before any login is attempted.
     */
    private val _state = MutableLiveData<LoginState>(LoginState.Idle)
    private val _event = SingleLiveEvent<LoginEvent>()

    init {
        // Runs once per view model, on IO, when it is constructed; login does not wait for this
        // call to finish.
        viewModelScope.launch(Dispatchers.IO) {
            interceptor.loadDeviceHash()
        }
    }

    val message: LiveData<String>
        get() = _message

    val state: LiveData<LoginState>
        get() = _state

    val event: LiveData<LoginEvent>
        get() = _event

    fun setMessage(message: String) {
        _message.postValue(message)
    }

    /**
     * An invalid form never reaches the repository; the caller gets an InvalidForm event carrying
     * the validation result instead.
     */
    fun login(credentials: LoginCredentials) {

        val validation = credentials.validate()

        if (validation is LoginCredentials.Validation.Invalid) {
            // Posting Idle clears any AttemptingLogin left over from an earlier attempt.
            _state.postValue(LoginState.Idle)
            _event.postValue(LoginEvent.InvalidForm(validation))
            return
        }

        // The flow is collected in this launched coroutine's scope, a child of viewModelScope, so
        // collection stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.login(
                credentials.login,
                credentials.password,
                credentials.firebaseToken
            ).onEach { state ->
                when {
                    // Loading is compared by equality, while Error and Success are matched by
                    // type; any other DataState emission is ignored.
                    state == DataState.Loading -> {
                        _state.postValue(LoginState.AttemptingLogin)
                    }
                    state is DataState.Error -> {
                        onLoginError(credentials, state)
                    }
                    state is DataState.Success -> {
                        onLoginSuccess(credentials.firebaseToken, state.data)
                    }
                }
            }.launchIn(this)
        }
    }

    @VisibleForTesting
    internal fun onLoginError(credentials: LoginCredentials, error: DataState.Error) {
        _state.postValue(LoginState.Idle)

        // The first matching branch wins, so order matters only if one listed exception type
        // extends another; anything unmatched becomes LoginFailed.
        when (val exception = error.exception) {
            is TwoFactorRequiredException -> {
                _event.postValue(
                    LoginEvent.TwoFactorRequired(
                        exception.requiredDto,
                        credentials.login,
                        credentials.password
                    )
                )
            }
            is ErrorDtoResponseException -> {
                // The server answers a disabled device's login as the enable flow does: device.unauthorized.
                if (exception.errorDto.message == "device.unauthorized") _event.postValue(LoginEvent.NotEnabled)
                else _event.postValue(LoginEvent.ErrorMessageException(exception.errorDto.message))
            }
            is NoPermissionException -> {
                _event.postValue(LoginEvent.NoPermission)
            }
            is NotEnabledException -> {
                _event.postValue(LoginEvent.NotEnabled)
            }
            is LoginBlockedException -> {
                _event.postValue(LoginEvent.UserBlocked)
            }
            is InvalidCredentialsException -> {
                _event.postValue(LoginEvent.InvalidCredentials)
            }
            else -> {
                _event.postValue(LoginEvent.LoginFailed)
            }
        }
    }

    /**
     * The token is saved only on Success, after the success event has been posted.
     */
    internal fun onLoginSuccess(firebaseToken: String, data: LoginSuccessDto) {
        _event.postValue(LoginEvent.LoginSuccessful(data))
        firebaseTokenRepository.saveValidFirebaseToken(firebaseToken)
    }

    fun logout() {
        // Not viewModelScope: the activity finishes right after asking, and the call must outlive
        // this view model.
        CoroutineScope(Dispatchers.IO).launch {
            // launchIn starts collecting in the new scope, and nothing here cancels that scope, so
            // the logout flow runs until it completes.
            authRepository.logout().launchIn(this)
        }
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }
}
