/*
 * Pairs every host's test results with the internet probe from one testAllHosts run.
 */
package br.com.welvitor.lib.network.test

data class HostAndInternetTest(
    val tests: List<HostTestResult>,
    val internetTest: InternetTest,
)
