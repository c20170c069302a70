/*
 * Rewrites every outgoing request onto the chat server set by the last setAuthentication call.
 * Once a login is set, it also adds the user id and auth token headers. Until then, requests go to
 * DEFAULT_CHAT_BASE_URL without those headers.
 */
package br.com.welvitor.agent.chat.network.authentication

import br.com.welvitor.agent.chat.data.auth.ChatAccessModel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ChatAuthenticationInterceptor : Interceptor {
    /**
     * Null until setAuthentication; while it is null, intercept adds no headers.
     */
    private var authentication: ChatAccessModel.Login? = null
    private var baseUrl: HttpUrl = DEFAULT_CHAT_BASE_URL.toHttpUrl()

    fun setAuthentication(
        access: ChatAccessModel
    ) {
        this.authentication = access.login
        // toHttpUrl throws IllegalArgumentException for a malformed chatUrl, and by then
        // authentication has already been replaced.
        this.baseUrl = access.chatUrl.toHttpUrl()
    }

    /**
     * Every request's scheme, host and port are replaced with those of chatUrl, and its path is
     * put under chatUrl's path. The query stays the same.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder = request.newBuilder()
            .url(
                request.url
                    .newBuilder()
                    .scheme(this.baseUrl.scheme)
                    .host(this.baseUrl.host)
                    .port(this.baseUrl.port)
                    .encodedPath(this.baseUrl.encodedPath + request.url.encodedPath.removePrefix("/"))
                    .build()
            )

        authentication?.let {
            requestBuilder
                .addHeader(HEADER_USER_ID, it.userId)
                .addHeader(HEADER_AUTH_TOKEN, it.authToken)
        }

        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val DEFAULT_CHAT_BASE_URL = "https://chat.example/"
        private const val HEADER_AUTH_TOKEN = "X-Auth-Token"
        private const val HEADER_USER_ID = "X-User-Id"
    }
}
