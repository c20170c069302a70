/*
 * Scans a response's Set-Cookie headers for the access token once, at construction; callers must
 * check hasAccessToken before getAccessToken.
 */
package br.com.welvitor.agent.core.data.network.authentication

import okhttp3.Response

class AccessTokenCookieParser(response: Response) {

    companion object {
        private const val SET_COOKIE_HEADER_NAME = "Set-Cookie"
    }

    private var accessToken: String? = null

    init {
        val cookies = response.headers(SET_COOKIE_HEADER_NAME)
        if (cookies.isNotEmpty()) {
            for (cookie in cookies) {
                // Matching is by prefix, so any cookie name starting with access_token counts, and
                // the last matching header wins.
                if (cookie.startsWith(AccessTokenCookie.COOKIE_NAME_ACCESS_TOKEN)) {
                    accessToken = getCookieValue(cookie)
                }
            }
        }
    }

    fun hasAccessToken() = accessToken != null

    fun getAccessToken(): String {
        // Throws if no token was found.
        return accessToken!!
    }

    private fun getCookieValue(cookie: String): String {
        // A cookie without attributes has no ';', so its value runs to the end
        val end = cookie.indexOf(";").let { if (it < 0) cookie.length else it }
        // The value runs from after the first '=', so "access_token=abc; Path=/" gives "abc".
        return cookie.substring(cookie.indexOf("=") + 1, end)
    }
}
