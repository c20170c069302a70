/*
 * Holds one host's tests in run order; the first that succeeded decides the outcome.
 */
package br.com.welvitor.lib.network.test

import br.com.welvitor.lib.network.Host

data class HostTestResult(val host: Host, val tests: List<HostTest>) {
    val firstSuccessfulTest: HostTest?
        get() = tests.firstOrNull { it.successful }
}
