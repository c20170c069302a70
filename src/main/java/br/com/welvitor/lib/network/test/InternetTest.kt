/*
 * Result of the internet probe: whether it passed, plus a readable report.
 */
package br.com.welvitor.lib.network.test

data class InternetTest(val successful: Boolean, val message: String)
