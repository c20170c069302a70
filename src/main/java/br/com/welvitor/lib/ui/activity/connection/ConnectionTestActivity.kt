/*
 * Abstract base activity that runs a connection test configured by its subclass and shows failures
 * to the user. In onCreate it observes the view model: each token starts a test, state changes
 * drive a snackbar and dialog, events report a restored connection, and availability and host
 * status go to subclass hooks. A system network callback pushes availability into the view model;
 * it is registered in onCreate and unregistered in onDestroy or once the activity is finishing.
 * Snackbars need a parent view from the subclass, and the failure dialog is shown at most once per
 * instance.
 */
package br.com.welvitor.lib.ui.activity.connection

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import br.com.welvitor.lib.R
import br.com.welvitor.lib.network.NetworkChangeListener
import br.com.welvitor.lib.network.test.ConnectionEvent
import br.com.welvitor.lib.network.test.ConnectionState
import br.com.welvitor.lib.network.test.HostStatus
import br.com.welvitor.lib.network.test.HostTestConfiguration
import br.com.welvitor.lib.ui.view.snackbar.ActionIconSnackbar
import com.google.android.material.snackbar.Snackbar

abstract class ConnectionTestActivity : AppCompatActivity() {

    @Suppress("LeakingThis")
    protected val connectionViewModel: ConnectionTestViewModel by viewModels()
    private var failedConnectionDialog: AlertDialog? = null
    private var failedConnectionSnackbar: ActionIconSnackbar? = null
    /**
     * Set by the first dialog and never cleared, so later failures in this instance only update
     * the snackbar.
     */
    private var showedConnectionDialog = false
    /**
     * Held as a field so the same object passed to register can later be unregistered.
     */
    private val networkCallback = NetworkChangeListener({ available ->
        onNetworkStatusChanged(available)
    })

    /**
     * Called for every emitted token; the result is set on the view model just before that test
     * run starts.
     */
    abstract fun getTestConfiguration(firebaseToken: String): HostTestConfiguration

    open fun onTestFinished(hostStatus: HostStatus) = Unit

    protected open fun onNetworkAvailabilityChanged(networkAvailable: Boolean) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each token value, including one re-delivered after recreation, reconfigures and reruns
        // the test.
        connectionViewModel.firebaseToken.observe(this) {
            startConnectionTest(it)
        }
        connectionViewModel.state.observe(this) {
            onConnectionState(it)
        }
        connectionViewModel.event.observe(this) {
            onConnectionEvent(it)
        }
        connectionViewModel.networkAvailability.observe(this) {
            onNetworkAvailabilityChanged(it)
        }
        connectionViewModel.hostStatus.observe(this) {
            onTestFinished(it)
        }
        registerNetworkCallback()
    }

    override fun onDestroy() {
        // Dismissed first so the dialog is not left attached to a window that is being destroyed.
        failedConnectionDialog?.dismiss()
        unregisterNetworkCallback()
        super.onDestroy()
    }

    private fun startConnectionTest(token: String) {
        connectionViewModel.setConfiguration(getTestConfiguration(token))
        connectionViewModel.runTest()
    }

    private fun registerNetworkCallback() {
        getConnectivityManager().registerNetworkCallback(
            NetworkChangeListener.networkRequest,
            networkCallback
        )
    }

    private fun unregisterNetworkCallback() {
        // ConnectivityManager throws IllegalArgumentException for a callback that is not
        // registered, which happens when onNetworkStatusChanged already unregistered it.
        try {
            getConnectivityManager().unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            // No callback registered.
        }
    }

    private fun getConnectivityManager(): ConnectivityManager {
        return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Subclasses override this to enable snackbars; returning null suppresses both the failure and
     * reconnection snackbars.
     */
    open fun getConnectionStatusSnackbarParent(): View? {
        return null
    }

    private fun onNetworkStatusChanged(networkAvailable: Boolean) {
        // A callback arriving after the activity is finishing stops further callbacks instead of
        // updating the view model.
        if (isFinishing || isDestroyed) {
            unregisterNetworkCallback()
        } else {
            connectionViewModel.setNetworkAvailability(networkAvailable)
        }
    }

    private fun onConnectionState(state: ConnectionState) {
        when(state) {
            is ConnectionState.Testing -> onTestingConnection()
            is ConnectionState.NoCity -> onNoCityConnection(state)
            is ConnectionState.NoHost -> onNoHostConnection(state)
            is ConnectionState.NoInternet -> onNoInternetConnection(state)
        }
    }

    private fun onConnectionEvent(event: ConnectionEvent) {
        when (event) {
            is ConnectionEvent.ConnectionReestablished -> onConnectionReestablished()
        }
    }

    private fun onTestingConnection() {
        removeSnackbar()
    }

    private fun removeSnackbar() {
        // Only a visible snackbar is dismissed; the instance stays in the field for reuse by
        // showSnackbar.
        failedConnectionSnackbar?.takeIf { it.isShown }?.dismiss()
    }

    private fun onConnectionReestablished() {
        failedConnectionDialog?.dismiss()
        getConnectionStatusSnackbarParent()?.run {
            // The 3000 is a custom duration in milliseconds, so the message stays about three
            // seconds.
            Snackbar.make(this, R.string.connection_reestablished, 3000)
                .setBackgroundTint(getColor(android.R.color.holo_green_dark))
                .show()
        }
    }

    private fun onNoCityConnection(state: ConnectionState.NoCity) {
        showFailureViews(R.string.connection_failed_message_city, state.configuration)
    }

    private fun onNoHostConnection(state: ConnectionState.NoHost) {
        showFailureViews(R.string.connection_failed_message_spider, state.configuration)
    }

    private fun onNoInternetConnection(state: ConnectionState.NoInternet) {
        showFailureViews(R.string.connection_failed_message_internet, state.configuration)
    }

    private fun showFailureViews(message: Int, config: HostTestConfiguration) {
        getConnectionStatusSnackbarParent()?.run { showSnackbar(message, this) }
        // The dialog appears only when the configuration supplies a message; the state's text
        // resource then serves as the dialog title.
        config.connectionFailedDialogMessage?.run { showConnectionFailedDialog(message, this) }
    }

    private fun showSnackbar(message: Int, parent: View) {
        removeSnackbar()
        // The first failure builds the snackbar with a refresh action that reruns the test; later
        // failures reuse that instance.
        if (failedConnectionSnackbar == null) {
            failedConnectionSnackbar = createFailedConnectionSnackbar(parent, message)?.apply {
                setAction(R.drawable.ic_refresh) { connectionViewModel.runTest() }
                setBackgroundColor(getColor(R.color.color_connection_failed))
                show()
            }
        } else {
            // Shows the existing snackbar again after a short delay, with this failure's text.
            failedConnectionSnackbar?.setText(getString(message))
            parent.postDelayed({ failedConnectionSnackbar?.show() }, 300L)
        }
    }

    private fun showConnectionFailedDialog(title: Int, message: Int) {
        // Guards the one-time dialog described by showedConnectionDialog.
        if (showedConnectionDialog) return
        showedConnectionDialog = true
        failedConnectionDialog = AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.base_generic_text_ok, null)
            .setCancelable(false)
            .setOnDismissListener { failedConnectionDialog = null }
            .create().apply { show() }
    }

    /**
     * May return null, in which case nothing is stored and the next failure tries to create a
     * snackbar again.
     */
    private fun createFailedConnectionSnackbar(parent: View, message: Int): ActionIconSnackbar? {
        return ActionIconSnackbar.make(parent, getString(message), Snackbar.LENGTH_INDEFINITE)
    }
}
