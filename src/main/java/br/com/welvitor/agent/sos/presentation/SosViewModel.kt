/*
 * Drives an SOS screen by collecting repository flows on the IO dispatcher and turning their
 * Loading, Success and Error states into LiveData posts for the UI. The list of SOS events is
 * fetched by polling or on demand, and one selected widget is the shared state that acknowledging,
 * finalizing, chat access and the SSE subscription all read. A live SSE stream for the selected
 * SOS patches that widget with acknowledgement and location updates, with a timed reconnect after
 * errors and a one-minute ticker for the age of the last location. setSelectedSos must run before
 * ackSos, finalizeSos, checkSseConnect or chat access can act, because each returns early when no
 * widget is selected.
 */
package br.com.welvitor.agent.sos.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.welvitor.agent.sos.data.model.LocationTimeDelta
import br.com.welvitor.agent.sos.data.model.SosEventLocationModel
import br.com.welvitor.agent.sos.data.model.SosSseResult
import br.com.welvitor.agent.sos.data.model.SosSseResult.EventAck
import br.com.welvitor.agent.sos.data.model.SosSseResult.EventLocation
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import br.com.welvitor.agent.sos.data.model.sos.CitizenEventDto
import br.com.welvitor.agent.sos.data.repository.ForbiddenResponseException
import br.com.welvitor.agent.sos.data.repository.SosRepository
import br.com.welvitor.agent.sos.presentation.SosChatAccessState.Access
import br.com.welvitor.agent.sos.presentation.SosListState.Ready
import br.com.welvitor.agent.sos.presentation.finalize.FinalizeEvent
import br.com.welvitor.lib.logger.Logger
import br.com.welvitor.lib.util.DataState.Error
import br.com.welvitor.lib.util.DataState.Loading
import br.com.welvitor.lib.util.DataState.Success
import br.com.welvitor.lib.util.SingleLiveEvent
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SosViewModel @Inject constructor(
    private val sosRepository: SosRepository
) : ViewModel() {

    //SSE
    private var reconnectSseJob: Job? = null
    /**
     * The running SSE collection; checkSseConnect treats an active job as connected, and
     * connectToSos cancels it before starting a replacement, so only one subscription runs at a
     * time.
     */
    private var subscriptionJob: Job? = null
    /**
     * The one-minute location-age ticker, restarted by connectToSos and stopped by
     * cancelSubscription.
     */
    private var recalculateLocationJob: Job? = null
    /**
     * At most one chat access request runs; getChatAccess cancels the previous job before
     * launching a new one.
     */
    private var chatAuthJob: Job? = null

    //SOS Events
    internal val _event = SingleLiveEvent<SosEvent>()
    val event: LiveData<SosEvent>
        get() = _event

    //SOS ViewState
    internal val _sosListState = MutableLiveData<SosListState>()
    val sosListState: LiveData<SosListState>
        get() = _sosListState

    //Loading
    internal val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    //Sos Widget Selected
    internal val _selectedSos = MutableLiveData<SosWidgetState>()
    val selectedSos: LiveData<SosWidgetState>
        get() = _selectedSos

    /**
     * Latest SSE payload of any subtype; cancelSubscription resets it to Empty.
     */
    internal val _sseData = MutableLiveData<SosSseResult>()
    val sseData: LiveData<SosSseResult>
        get() = _sseData

    //Maps
    private val _sosMapEvent = SingleLiveEvent<SosMapEvent>()
    val sosMapEvent: LiveData<SosMapEvent>
        get() = _sosMapEvent

    //Time Delta
    private val _lastLocationDelta = MutableLiveData<SosLocationState?>()
    /**
     * Written by calculateLocationTimeDelta and reset to Empty on cancelSubscription; the ticker
     * reads it back to recompute the age from the stored location.
     */
    val lastLocationDelta: MutableLiveData<SosLocationState?>
        get() = _lastLocationDelta

    //Finalize
    internal val _finalizeEvent = SingleLiveEvent<FinalizeEvent>()
    val finalizeEvent: LiveData<FinalizeEvent>
        get() = _finalizeEvent
    /**
     * Set when getProvidences emits Success or Error. Empty until then, and an error leaves it
     * empty.
     */
    var providences: List<String> = emptyList()

    //Citizen
    private val _selectedCitizen = MutableLiveData<CitizenEventDto?>()
    val selectedCitizen: LiveData<CitizenEventDto?>
        get() = _selectedCitizen

    //Address
    private val _selectedAddress = MutableLiveData<CitizenAddressDto?>()
    val selectedAddress: LiveData<CitizenAddressDto?>
        get() = _selectedAddress

    //Chat Access
    internal val _chatAccessState = MutableLiveData<SosChatAccessState>()
    val chatAccessState: LiveData<SosChatAccessState>
        get() = _chatAccessState

    /**
     * Unset until the first SSE result, then true after each Success and false after an Error or
     * cancelSubscription.
     */
    internal val _hasSseConnection = MutableLiveData<Boolean>()
    val hasSseConnection: LiveData<Boolean>
        get() = _hasSseConnection

    /**
     * Polling ticks since the last successful list load; loadSosList resets it on Success, so
     * polling gives up only after three ticks in a row without a success.
     */
    internal var pollingAttemptsCount = 0

    private var pollingJob: Job? = null

    init {
        // Providences are fetched once per ViewModel, and the list is replaced whenever the flow
        // emits Success or Error.
        loadProvidencesList()
    }

    private fun loadProvidencesList() {
        // launchIn(this) ties the collection to this coroutine, so it ends when viewModelScope is
        // cancelled.
        viewModelScope.launch(Dispatchers.IO) {
            sosRepository.getProvidences().onEach { state ->
                when (state) {
                    is Loading -> Unit
                    is Error -> providences = emptyList()
                    is Success -> providences = state.data
                    else -> Unit
                }
            }.launchIn(this)
        }
    }

    fun finalizeSosConfirmation(providence: String?, observation: String?) {
        // An empty string counts as missing, just like null, and nothing is confirmed.
        if (providence.isNullOrEmpty() || observation.isNullOrEmpty()) {
            _finalizeEvent.postValue(FinalizeEvent.EmptyValues)
            return
        }

        val widget = selectedSos.value
        // With no selection the confirmation still posts, with an empty citizen name.
        val citizenName = widget?.citizen?.name ?: ""

        _finalizeEvent.postValue(
            FinalizeEvent.ShowFinalizeConfirmation(
                citizenName,
                providence,
                observation
            )
        )
    }

    /**
     * Polling passes true so periodic reloads do not show the global loading indicator; the
     * broadcast reload uses the default false and does.
     */
    private fun loadSosList(isBackgroundReload: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            sosRepository.getSosList().onEach { state ->
                when (state) {
                    is Loading -> {
                        // Once a Ready list is shown, a reload keeps it on screen instead of
                        // switching back to Loading.
                        if (_sosListState.value !is Ready) {
                            _sosListState.postValue(SosListState.Loading)
                        }
                        if (!isBackgroundReload) _isLoading.postValue(true)
                    }

                    is Success -> {
                        // Any success resets the polling failure budget, even one from a broadcast
                        // reload.
                        pollingAttemptsCount = 0
                        _sosListState.postValue(Ready(state.data))
                        _isLoading.postValue(false)
                    }

                    is Error -> {
                        // Only Forbidden changes the list state and stops polling; other errors
                        // just log, leave the current list in place and let polling keep counting.
                        if (state.exception is ForbiddenResponseException) {
                            _sosListState.postValue(SosListState.NoPermission)
                            stopSosListPolling()
                        }
                        _isLoading.postValue(false)
                        Logger.e(TAG, "Error: ${state.exception}")
                    }

                    else -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * byMessage only changes which events are posted; the request is skipped when nothing is
     * selected or the widget already has an acknowledgement time.
     */
    fun ackSos(byMessage: Boolean = false) {
        val widget = selectedSos.value
        if (widget == null) {
            Logger.e(TAG, "Selected sos is null")
            return
        }
        // dtAck is also filled in by SSE EventAck updates in connectToSos, so an acknowledgement
        // made elsewhere makes this call return early.
        if (widget.dtAck != null) {
            Logger.d(TAG, "Selected sos already ack, returning")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            sosRepository.ackSos(widget.id).onEach { state ->
                when (state) {
                    is Loading -> {
                        // Acks sent from a message show no loading indicator; on success they post
                        // AckSuccessByMessage instead of AckSuccess.
                        if (byMessage) return@onEach
                        _event.postValue(SosEvent.ShowLoading)
                    }

                    is Success -> {
                        _event.postValue(if (byMessage) SosEvent.AckSuccessByMessage else SosEvent.AckSuccess)
                    }

                    is Error -> {
                        // An error whose message contains this key counts as already acknowledged
                        // and shows no error; success closes the loading dialog.
                        if (state.exception.message?.contains(ALREADY_ACK_ERROR) == true) {
                            Logger.d(TAG, "Sos already acknowledged")
                            _event.postValue(SosEvent.AckSuccess)
                            return@onEach
                        }
                        // Any other failure, including one with a null message, shows the ack
                        // error.
                        _event.postValue(SosEvent.ShowAckError)
                    }

                    else -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * The parameter order here is observation, providence, the reverse of finalizeSosConfirmation;
     * ShowError carries both values back unchanged.
     */
    fun finalizeSos(observation: String, providence: String) {
        val selectedSosId = selectedSos.value?.id ?: run {
            Logger.e(TAG, "Selected sos is null")
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            sosRepository.finalizeSos(selectedSosId, observation, providence).onEach { state ->
                when (state) {
                    is Loading -> _finalizeEvent.postValue(FinalizeEvent.ShowLoading)
                    is Success -> _finalizeEvent.postValue(FinalizeEvent.ShowSuccess)
                    is Error -> _finalizeEvent.postValue(
                        FinalizeEvent.ShowError(
                            observation,
                            providence
                        )
                    )

                    else -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * Calling this again while polling is active does nothing. The loop runs on the main
     * dispatcher, and each tick launches its own IO load.
     */
    fun startSosListPolling() {
        if (pollingJob?.isActive == true) return
        pollingAttemptsCount = 0
        pollingJob = viewModelScope.launch {
            while (isActive) {
                // With three attempts and a 5-second delay, polling that never succeeds stops
                // about 15 seconds after it starts.
                if (pollingAttemptsCount >= MAX_ATTEMPTS_TO_RECONNECT_POLLING) {
                    Logger.e(TAG, "Max attempts reached. Stopping polling.")
                    // This cancels the job running this loop, but cancellation only takes effect
                    // at the next suspension point, so the Error post below still runs before the
                    // break.
                    stopSosListPolling()
                    _sosListState.postValue(SosListState.Error)
                    break
                }

                // loadSosList only launches a coroutine and returns at once, so this catch covers
                // launch failures; request failures arrive later as Error states.
                try {
                    loadSosList(true)
                } catch (e: Exception) {
                    Logger.e(TAG, "Failed polling. Error: $e")
                }

                // The count goes up before the launched load has finished; a Success arriving
                // later puts it back to zero.
                pollingAttemptsCount++
                delay(5000L)
            }
        }
    }

    /**
     * Like finalizeSosConfirmation, this posts with an empty name when no widget is selected.
     */
    fun ackSosConfirmation() {
        val widget = selectedSos.value
        val citizenName = widget?.citizen?.name ?: ""

        _event.postValue(SosEvent.ShowAckConfirmation(citizenName))
    }

    fun stopSosListPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Reconnects only when no subscription is live and a widget is selected, using that widget's
     * id.
     */
    fun checkSseConnect() {
        if (subscriptionJob?.isActive == true) return
        val widget = selectedSos.value ?: return
        connectToSos(widget.id)
    }

    /**
     * All three SSE jobs are cancelled first, so the isActive guard in
     * recalculateLocationTimeDelta passes and the ticker restarts fresh for this subscription.
     */
    fun connectToSos(sosId: Long) {
        subscriptionJob?.cancel()
        // When called from startReconnection, this cancels the calling reconnect job itself; the
        // call still runs to the end because nothing here suspends.
        reconnectSseJob?.cancel()
        recalculateLocationJob?.cancel()
        recalculateLocationTimeDelta()
        subscriptionJob = viewModelScope.launch(Dispatchers.IO) {
            sosRepository.subscribeSos(sosId).onEach { state ->
                when (state) {
                    is Loading -> Unit

                    is Success -> {
                        // Copying the ack time and user onto the selection is what later makes
                        // ackSos return early for this SOS.
                        if (state.data is EventAck) {
                            val ack = state.data
                            val widget = _selectedSos.value
                            if (widget != null) {
                                _selectedSos.postValue(
                                    widget.copy(
                                        dtAck = ack.events.dtAck,
                                        userAck = ack.events.userAck
                                    )
                                )
                            }
                        }
                        // Keeps the newest location on the selected widget, so a re-emission does
                        // not bring back the list's older one.
                        if (state.data is EventLocation) {
                            val location = state.data.events
                            _selectedSos.value?.let { widget ->
                                _selectedSos.postValue(
                                    widget.copy(
                                        latitude = location.latitude,
                                        longitude = location.longitude,
                                        dtLocationUtc = location.dtLocalUtc,
                                        target = location.target
                                    )
                                )
                            }
                        }
                        // Every Success payload reaches sseData after any widget patch above and
                        // marks the connection live.
                        _sseData.postValue(state.data)
                        _hasSseConnection.postValue(true)
                    }

                    is Error -> {
                        // Repeated errors do not stack retries, because startReconnection ignores
                        // the call while a retry is pending.
                        startReconnection(sosId)
                        _hasSseConnection.postValue(false)
                    }

                    else -> Unit
                }
            }.launchIn(this)
        }
    }

    /**
     * The loop body runs once: it waits 3 seconds, resubscribes and cancels itself, so the next
     * Error can schedule a new retry. Retries go on every 3 seconds for as long as errors keep
     * coming.
     */
    private fun startReconnection(sosId: Long) {
        if (reconnectSseJob?.isActive == true) return
        Logger.d(TAG, "Start reconnection Job")
        reconnectSseJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(3_000L)
                connectToSos(sosId)
                cancel()
            }
        }
    }

    /**
     * Jobs are cancelled and nulled so a later checkSseConnect sees no live subscription and
     * reconnects; observers are reset to Empty states.
     */
    fun cancelSubscription() {
        subscriptionJob?.cancel()
        subscriptionJob = null
        reconnectSseJob?.cancel()
        reconnectSseJob = null
        recalculateLocationJob?.cancel()
        recalculateLocationJob = null
        _hasSseConnection.postValue(false)
        _sseData.postValue(SosSseResult.Empty)
        _lastLocationDelta.postValue(SosLocationState.Empty)
    }

    /**
     * A broadcast triggers a foreground reload that does show the loading indicator.
     */
    fun sosBroadcastReceiver() {
        Logger.d(TAG, "Broadcast receiver, updating list")
        loadSosList()
    }

    /**
     * The launch runs on the main dispatcher, so the value is set synchronously before
     * getChatAccess reads it; swapping these two lines would request access for the previous
     * selection.
     */
    fun setSelectedSos(sos: SosWidgetState) {
        viewModelScope.launch {
            _selectedSos.value = sos
            getChatAccess()
        }
    }

    /**
     * Every 60 seconds this recomputes the age of the stored last location, so the shown delta
     * keeps growing without new SSE data. Until a LastLocation has been stored, each tick does
     * nothing.
     */
    private fun recalculateLocationTimeDelta() {
        if (recalculateLocationJob?.isActive == true) return
        recalculateLocationJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                val lastLocation = _lastLocationDelta.value
                if (lastLocation is SosLocationState.LastLocation) {
                    calculateLocationTimeDelta(lastLocation.events)
                }
                delay(60_000L)
            }
        }
    }

    /**
     * Integer division truncates each unit. For example, a diff of 93,784,000 ms gives 93,784
     * seconds, 1,563 minutes, 26 hours and 1 day, which becomes 3 minutes, 2 hours and 1 day. A
     * timestamp in the future gives negative parts.
     */
    fun calculateLocationTimeDelta(locationModel: SosEventLocationModel) {
        val dateNow = Date()
        val diff = dateNow.time - locationModel.dtLocalUtc.time

        val seconds = diff / 1000
        val minutes = seconds / 60
        val hours = minutes / 60
        val days = hours / 24

        val minutesInHours = minutes - (hours * 60)
        val hoursInDays = hours - (days * 24)

        val coordinate = LatLng(locationModel.latitude, locationModel.longitude)

        val timeDelta =
            LocationTimeDelta(
                minutes = minutesInHours,
                hours = hoursInDays,
                days = days,
                position = coordinate
            )

        // The value is posted only when the new delta is unequal to the stored one, so a tick
        // within the same minute and at the same position posts nothing.
        val lastLocationTimeDelta =
            (_lastLocationDelta.value as? SosLocationState.LastLocation)?.lastLocation
        val shouldNotify = lastLocationTimeDelta != timeDelta

        if (shouldNotify) {
            _lastLocationDelta.postValue(
                SosLocationState.LastLocation(
                    timeDelta,
                    locationModel
                )
            )
        }
    }

    /**
     * The citizen is posted before the bottom-sheet event so the sheet can read it when it opens.
     */
    fun showCitizen(citizen: CitizenEventDto) {
        _selectedCitizen.postValue(citizen)
        _event.postValue(SosEvent.ShowCitizenBottomSheet)
    }

    fun focusOnCitizen() {
        _sosMapEvent.postValue(SosMapEvent.FocusOnCitizen)
    }

    fun selectAddress(address: CitizenAddressDto) {
        _selectedAddress.postValue(address)
        _event.postValue(SosEvent.ShowAddressBottomSheet)
    }

    /**
     * Loading is ignored, and an Error leaves the current chat state as it is. After 5 seconds the
     * call repeats with no limit while errors continue.
     */
    private fun getChatAccess() {
        val selectedSosId = _selectedSos.value?.id ?: return
        chatAuthJob?.cancel()
        chatAuthJob = viewModelScope.launch(Dispatchers.IO) {
            sosRepository.getChatAccess(selectedSosId).onEach { state ->
                when (state) {
                    is Success -> {
                        _chatAccessState.postValue(Access(state.data))
                    }

                    else -> Unit
                }

                if (state is Error) {
                    delay(5000L)
                    // The recursive call cancels chatAuthJob, which is the job running this
                    // collector, then launches a fresh request for whatever widget is selected at
                    // that moment.
                    getChatAccess()
                }
            }.launchIn(this)
        }
    }

    fun disconnectChat() {
        _chatAccessState.postValue(SosChatAccessState.NoAccess)
    }

    companion object {
        /**
         * Polling ticks allowed without a successful load before the list state becomes Error.
         */
        private const val MAX_ATTEMPTS_TO_RECONNECT_POLLING = 3
        private const val TAG = "SosViewModel"
        /**
         * Matched as a substring of the exception message, not as an exception type.
         */
        private const val ALREADY_ACK_ERROR = "event.already.acknowledged"
    }
}
