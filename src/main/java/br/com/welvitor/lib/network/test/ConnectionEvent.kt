package br.com.welvitor.lib.network.test

sealed class ConnectionEvent {
    /** A test passed after an earlier one had run. */
    object ConnectionReestablished : ConnectionEvent()
}
