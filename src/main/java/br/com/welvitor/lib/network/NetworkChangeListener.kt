package br.com.welvitor.lib.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Reports true when a network with internet becomes available and false when one is lost.
 */
class NetworkChangeListener(private val onNetworkChanged: (Boolean) -> Unit) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        onNetworkChanged(true)
    }

    override fun onLost(network: Network) {
        onNetworkChanged(false)
    }

    companion object {
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    }
}
