/*
 * Builds one Cookie header holding the access token and adds it to an OkHttp request builder.
 */
package br.com.welvitor.agent.core.data.network.authentication

import okhttp3.Request

class AccessTokenCookie(accessToken: String?) {

    companion object {
        const val COOKIE_HEADER_NAME = "Cookie"
        const val COOKIE_NAME_ACCESS_TOKEN = "access_token"
    }

    /**
     * A null token still produces the header, with nothing after "access_token=".
     */
    private val header =
        Header(COOKIE_HEADER_NAME, "$COOKIE_NAME_ACCESS_TOKEN=${accessToken ?: ""}")

    fun addToRequest(requestBuilder: Request.Builder) {
        requestBuilder.addHeader(header.name, header.value)
    }

    fun asHeader() = header
}
