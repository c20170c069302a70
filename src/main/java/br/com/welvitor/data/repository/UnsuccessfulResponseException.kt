/*
 * Raises an unchecked error for a failed Retrofit response, quoting its status code and error
 * body.
 */
package br.com.welvitor.data.repository

import java.io.IOException
import retrofit2.Response

class UnsuccessfulResponseException(message: String) : RuntimeException(message) {
    @Throws(IOException::class)
    constructor(response: Response<*>) : this("Response code was: ${response.code()}. Body: ${response.errorBody()?.string()}")
}
