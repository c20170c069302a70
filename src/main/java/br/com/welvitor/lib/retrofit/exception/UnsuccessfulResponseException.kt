/*
 * Runtime exception whose message states an HTTP status code and error body text, built from
 * either those two values or a Retrofit response.
 */
package br.com.welvitor.lib.retrofit.exception

import retrofit2.Response

open class UnsuccessfulResponseException(message: String): RuntimeException(message) {
    /**
     * Reads the error body as a string here, so the message carries the body text.
     */
    constructor(response: Response<*>) : this(response.code(), response.errorBody()?.string())

    constructor(code: Int, body: String?) : this("Response code was: $code. Body: $body")
}
