/*
 * Four connection outcomes, each carrying the HostTestConfiguration it was produced for, in a
 * sealed hierarchy so a when over them can be exhaustive.
 */
package br.com.welvitor.lib.network.test

sealed class ConnectionState(val configuration: HostTestConfiguration) {
    class NoCity(configuration: HostTestConfiguration) : ConnectionState(configuration)
    class NoHost(configuration: HostTestConfiguration) : ConnectionState(configuration)
    class NoInternet(configuration: HostTestConfiguration) : ConnectionState(configuration)
    class Testing(configuration: HostTestConfiguration) : ConnectionState(configuration)
}
