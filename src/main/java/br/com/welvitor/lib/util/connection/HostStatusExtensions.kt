package br.com.welvitor.lib.util.connection

import br.com.welvitor.lib.network.test.HostStatus

/**
 * True only when a host answered on the city suffix, the status that lets the app reach its
 * server. A host that answered without the city, or internet alone, is not a success.
 */
val HostStatus.isSuccessful: Boolean
    get() = this is HostStatus.CityConnectionSuccessful
