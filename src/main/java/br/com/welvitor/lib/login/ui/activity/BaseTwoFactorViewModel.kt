/*
 * Runs a two-factor login screen as a state machine held in a LiveData. The user picks a method in
 * Selection, then start asks the repository to send a code, or moves straight to Started for TOTP.
 * After that, login submits the code along with the trust-device flag. Repository flows emit
 * Loading, Error and Success; these become Starting or LoggingIn, a return to the previous state
 * with the error attached, or a success event. One-off outcomes go out on the event stream, and a
 * resend countdown is published separately, one value per second. Each method checks the current
 * state value first and ignores calls that do not fit it, and every update goes through postValue.
 */
package br.com.welvitor.lib.login.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.lib.login.core.TwoFactorAuthenticationType
import br.com.welvitor.lib.login.core.network.LoginRepository
import br.com.welvitor.lib.util.DataState
import br.com.welvitor.lib.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Suppress("PropertyName")
abstract class BaseTwoFactorViewModel : ViewModel() {

    /**
     * Subclasses supply this; start and login call it.
     */
    abstract val repository: LoginRepository

    /**
     * The screen opens in Selection with its default arguments.
     */
    internal val _state: MutableLiveData<TwoFactorState> = MutableLiveData(TwoFactorState.Selection())
    val state: LiveData<TwoFactorState> get() = _state

    internal val _event: SingleLiveEvent<TwoFactorEvent> = SingleLiveEvent()
    val event: LiveData<TwoFactorEvent> get() = _event

    internal val _restartCountdown: MutableLiveData<Long> = MutableLiveData()
    val restartCountdown: LiveData<Long> get() = _restartCountdown

    /**
     * Kept so that starting a new countdown can cancel the one already running.
     */
    private var countdownJob: Job? = null

    fun selectType(type: TwoFactorAuthenticationType) {
        val currentState = _state.value

        if (currentState !is TwoFactorState.Selection) return

        // Reselecting the current type posts nothing.
        if (currentState.selected == type) return

        _state.postValue(currentState.copy(selected = type))
    }

    fun start(login: String, password: String, type: TwoFactorAuthenticationType? = null) {
        val currentState = _state.value

        // An explicit type wins; otherwise the type chosen in Selection is used. In any other
        // state, or when nothing is selected yet, the call does nothing.
        val selectedType = when {
            type != null -> type
            currentState is TwoFactorState.Selection -> currentState.selected
            else -> return
        } ?: return

        // The flag carries over only when already Started, for example when sending the code
        // again; from Selection it begins as false.
        val trustDevice = (currentState as? TwoFactorState.Started)?.trustDevice ?: false

        // TOTP skips the repository request and the countdown.
        if (selectedType == TwoFactorAuthenticationType.TOTP) {
            _state.postValue(TwoFactorState.Started(type = selectedType))
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            repository.startTwoFactor(login, password, selectedType)
                .onEach {
                    when (it) {
                        DataState.Loading -> _state.postValue(TwoFactorState.Starting)

                        is DataState.Error -> _state.postValue(
                            TwoFactorState.Selection(
                                selected = selectedType,
                                error = it.exception
                            )
                        )

                        is DataState.Success -> {
                            // The server's remainingSeconds restarts the countdown: 30 posts 30,
                            // then 29 and so on down to 0.
                            startCountdown(it.data.remainingSeconds)
                            _state.postValue(
                                TwoFactorState.Started(
                                    type = selectedType,
                                    destination = it.data.destination,
                                    trustDevice = trustDevice
                                )
                            )
                        }
                    }
                }
                .launchIn(this)
        }
    }

    fun setTrustDevice(trustDevice: Boolean) {
        val currentState = _state.value

        if (currentState !is TwoFactorState.Started) return

        _state.postValue(currentState.copy(trustDevice = trustDevice))
    }

    /**
     * From Started, back returns to Selection with the same type preselected; from Selection, it
     * asks the UI to confirm leaving; in Starting or LoggingIn, it does nothing.
     */
    fun backOneStep() {
        val currentState = _state.value

        if (currentState is TwoFactorState.Started) {
            _state.postValue(TwoFactorState.Selection(selected = currentState.type))
            return
        }

        if (currentState is TwoFactorState.Selection) {
            _event.postValue(TwoFactorEvent.ShowExitConfirmation)
        }
    }

    fun login(login: String, password: String, firebaseToken: String, twoFactorHash: String) {
        val currentState = _state.value

        // The Started state captured here supplies trustDevice, and on error it is posted again
        // with the error attached.
        if (currentState !is TwoFactorState.Started) return

        viewModelScope.launch(Dispatchers.IO) {
            repository.login(
                login,
                password,
                firebaseToken,
                twoFactorHash,
                currentState.trustDevice
            ).onEach {
                when (it) {
                    DataState.Loading -> _state.postValue(TwoFactorState.LoggingIn)

                    is DataState.Error -> _state.postValue(
                        currentState.copy(error = it.exception)
                    )

                    is DataState.Success -> _event.postValue(TwoFactorEvent.ExitWithSuccess(it.data))
                }
            }.launchIn(this)
        }
    }

    /**
     * The first value is posted at once, then one less each second until zero. An input of zero or
     * less posts once and never loops.
     */
    internal fun startCountdown(remainingSeconds: Long) {
        var currentCountdown = remainingSeconds
        countdownJob?.cancel()
        _restartCountdown.postValue(currentCountdown)
        countdownJob = viewModelScope.launch(Dispatchers.IO) {
            while (currentCountdown > 0) {
                delay(1000L)
                currentCountdown--
                _restartCountdown.postValue(currentCountdown)
            }
        }
    }
}
