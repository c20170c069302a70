package br.com.welvitor.presentation.ui.panic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.lib.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PanicViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        private const val CANCEL_TIME_SECONDS = 5
        /** The intent extra with the number the panic calls at zero. */
        const val EXTRA_PHONE = "br.com.welvitor.agent.PANIC_PHONE"
    }

    private var countDownJob: Job? = null
    private var countDown = CANCEL_TIME_SECONDS

    /**
     * Starts at 5 so the counter is shown before the first tick.
     */
    private val _remainingSeconds = MutableLiveData(countDown)
    val remainingSeconds: LiveData<Int> = _remainingSeconds

    private val _event = SingleLiveEvent<PanicEvent>()
    val event: LiveData<PanicEvent> = _event

    /**
     * The countdown starts as soon as the ViewModel exists, before any observer attaches.
     */
    init {
        startCount()
    }

    private fun startCount() {
        // Cancel any running loop so two jobs never decrement the same counter.
        countDownJob?.cancel()
        countDown = CANCEL_TIME_SECONDS
        // Decrements the counter once per second until it reaches zero
        countDownJob = viewModelScope.launch(Dispatchers.IO) {
            if (countDown <= 0) return@launch

            do {
                delay(1000)
                countDown -= 1
                // postValue because this runs on Dispatchers.IO; from 5 it posts 4, 3, 2, 1, 0
                // over five seconds.
                _remainingSeconds.postValue(countDown)
            } while (countDown > 0)
            // At zero the panic starts, calling the number the activity was started with.
            _event.postValue(PanicEvent.StartPanicMode(savedStateHandle[EXTRA_PHONE]))
        }
    }

    fun cancel() {
        countDownJob?.cancel()
        _event.postValue(PanicEvent.Exit)
    }

}
