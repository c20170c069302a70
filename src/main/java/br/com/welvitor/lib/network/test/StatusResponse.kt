package br.com.welvitor.lib.network.test

/**
 * Body of the city test; the test passes when statusCode is 200.
 */
data class StatusResponse(val statusCode: Int)
