/*
 * Holds the outcome of a connection test for a screen and exposes it as LiveData. A caller must
 * first pass a HostTestConfiguration to setConfiguration, then call runTest, which posts Testing
 * and launches one background ConnectionTest. That test's HostStatus flows through setHostStatus
 * into onHostStatus, which posts either a new ConnectionState or a one-shot
 * ConnectionReestablished event. Network availability changes start a fresh test, but only after
 * at least one test has completed. The completed-test count decides whether a success counts as a
 * reconnection.
 */
package br.com.welvitor.lib.ui.activity.connection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.welvitor.lib.network.test.ConnectionEvent
import br.com.welvitor.lib.network.test.ConnectionState
import br.com.welvitor.lib.network.test.ConnectionTest
import br.com.welvitor.lib.network.test.HostStatus
import br.com.welvitor.lib.network.test.HostTestConfiguration
import br.com.welvitor.lib.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConnectionTestViewModel : ViewModel() {

    /**
     * Incremented only after a test's status has been handled, so the first test always sees 0 and
     * can never report a reconnection.
     */
    private var connectionTestCount: Int = 0

    private lateinit var testConfig: HostTestConfiguration

    /**
     * Kept so runTest can skip starting a second test while one is still active.
     */
    private var connectionTestJob: Job? = null

    private val _firebaseToken = SingleLiveEvent<String>()
    val firebaseToken: LiveData<String>
        get() = _firebaseToken

    private val _networkAvailability = MutableLiveData<Boolean>()
    val networkAvailability: LiveData<Boolean>
        get() = _networkAvailability

    private val _hostStatus = MutableLiveData<HostStatus>()
    val hostStatus: LiveData<HostStatus>
        get() = _hostStatus

    private val _state = MutableLiveData<ConnectionState>()
    val state: LiveData<ConnectionState>
        get() = _state

    private val _event = SingleLiveEvent<ConnectionEvent>()
    val event: LiveData<ConnectionEvent>
        get() = _event

    /**
     * Reads testConfig, so it throws UninitializedPropertyAccessException if setConfiguration has
     * not been called yet.
     */
    private val caresAboutCityConnection: Boolean
        get() = testConfig.suffix != null

    fun setFirebaseToken(token: String) {
        _firebaseToken.postValue(token)
    }

    fun setConfiguration(configuration: HostTestConfiguration) {
        testConfig = configuration
    }

    fun setNetworkAvailability(newNetworkAvailability: Boolean) {
        // The first call, or any call before a test completes, only records the value. Later, a
        // change such as true to false reruns the test, and a repeated value does not.
        if (connectionTestCount > 0 && _networkAvailability.value != newNetworkAvailability) {
            runTest()
        }
        _networkAvailability.postValue(newNetworkAvailability)
    }

    /**
     * setConfiguration must be called first, because testConfig is lateinit.
     */
    fun runTest() {
        // don't need to test
        if (testConfig.notNeeded) {
            // Todo should notify that no Connection test is needed?
        } else {
            // If the test is already running, then do nothing
            if (connectionTestJob?.isActive == true) return

            // Posted before the job starts, and only when no test is running, so observers see
            // Testing once per started run.
            _state.postValue(ConnectionState.Testing(testConfig))

            // Runs on the IO dispatcher and is cancelled with viewModelScope. testConfig is read
            // when the job runs, not when runTest is called.
            connectionTestJob = viewModelScope.launch(Dispatchers.IO) {
                val test = ConnectionTest(
                        firebaseToken = testConfig.firebaseToken,
                        appName = testConfig.appName,
                        appInfo = testConfig.appInfo
                )
                setHostStatus(test.findFirstAvailableHost(
                        hosts = testConfig.hosts,
                        suffix = testConfig.suffix
                ))

                // Counted after setHostStatus returns, so the status just handled was judged with
                // the previous count.
                connectionTestCount++
            }
        }
    }

    private fun setHostStatus(hostStatus: HostStatus) {
        _hostStatus.postValue(hostStatus)
        // Posts the raw status first, then derives the state or event from the same value.
        onHostStatus(hostStatus)
    }

    private fun onHostStatus(hostStatus: HostStatus) {
        when {
            // Checked first, so a later success with the right kind of connection becomes only an
            // event and the state is left unchanged. Example: with a suffix set and count 1,
            // CityConnectionSuccessful posts ConnectionReestablished.
            reconnectedCity(hostStatus) || reconnectedHost(hostStatus) -> {
                _event.postValue(ConnectionEvent.ConnectionReestablished)
            }
            // A host-only success counts as missing city access whenever a suffix is configured,
            // whatever the count. Without a suffix, a first-run HostConnectionSuccessful matches
            // no branch, so nothing is posted.
            noCityConnection(hostStatus) -> {
                _state.postValue(ConnectionState.NoCity(testConfig))
            }
            hostStatus is HostStatus.InternetOnly -> {
                _state.postValue(ConnectionState.NoHost(testConfig))
            }
            hostStatus is HostStatus.NoInternet -> {
                _state.postValue(ConnectionState.NoInternet(testConfig))
            }
        }
    }

    /**
     * City success counts only when a suffix is configured and an earlier test has completed.
     */
    private fun reconnectedCity(hostStatus: HostStatus) =
            connectionTestCount > 0
                    && hostStatus is HostStatus.CityConnectionSuccessful
                    && caresAboutCityConnection

    /**
     * The mirror of reconnectedCity for configurations without a suffix.
     */
    private fun reconnectedHost(hostStatus: HostStatus) =
            connectionTestCount > 0
                    && hostStatus is HostStatus.HostConnectionSuccessful
                    && !caresAboutCityConnection

    private fun noCityConnection(hostStatus: HostStatus) =
            hostStatus is HostStatus.HostConnectionSuccessful && caresAboutCityConnection

}
