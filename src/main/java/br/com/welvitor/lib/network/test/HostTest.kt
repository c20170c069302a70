package br.com.welvitor.lib.network.test

/**
 * One test run against a host, with a readable report of the request and response.
 */
sealed class HostTest(val successful: Boolean, val message: String) {
    /** The city suffix answered with statusCode 200. */
    class City(successful: Boolean, message: String) : HostTest(successful, message)

    /** The uploaded file's hash was echoed. */
    class FileUpload(successful: Boolean, message: String) : HostTest(successful, message)

    /** The host itself answered. */
    class Host(successful: Boolean, message: String) : HostTest(successful, message)
}
