package br.com.welvitor.lib.retrofit.interceptor

import br.com.welvitor.lib.network.Host

/**
 * Process-wide list of hosts the app may use and the one requests currently go to.
 */
class HostAlternator private constructor() {

    @Volatile
    var hosts: List<Host> = Host.PRODUCTION_HOSTS
        private set

    @Volatile
    private var selectedHost: Host? = null

    /**
     * The selected host, else the first of [hosts].
     * @throws IllegalStateException when no host is set.
     */
    val host: Host
        get() = selectedHost ?: hosts.firstOrNull() ?: throw IllegalStateException("No host set")

    /**
     * Replaces the hosts and drops the selection, so [host] becomes the first of them.
     */
    fun setHosts(hosts: List<Host>) {
        this.hosts = hosts
        selectedHost = null
    }

    fun selectHost(host: Host) {
        selectedHost = host
    }

    companion object {
        private val instance = HostAlternator()

        @JvmStatic
        fun gi(): HostAlternator = instance
    }
}
