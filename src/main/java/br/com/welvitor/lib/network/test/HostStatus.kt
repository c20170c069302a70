package br.com.welvitor.lib.network.test

import br.com.welvitor.lib.network.Host

/**
 * Outcome of ConnectionTest.findFirstAvailableHost.
 */
sealed class HostStatus {
    /** The host answered on the city suffix. */
    data class CityConnectionSuccessful(val host: Host) : HostStatus()

    /** The host answered, but not on the city suffix (or no suffix was asked). */
    data class HostConnectionSuccessful(val host: Host) : HostStatus()

    /** No host answered, but the internet probe did. */
    object InternetOnly : HostStatus()

    /** Neither a host nor the internet probe answered. */
    object NoInternet : HostStatus()
}
