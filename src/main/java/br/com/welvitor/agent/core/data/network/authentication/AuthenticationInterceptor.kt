/*
 * Keeps one access token in memory, sends it as a cookie on each outgoing request and updates it
 * from cookies on responses, through hooks of a base interceptor. The token can be set two ways:
 * the onSetCookie callback and a Set-Cookie scan in afterIntercept. A 401 while a token is held
 * passes the response body to the application and skips the token update. The device hash is saved
 * through the repository when received and restored by loadDeviceHash.
 */
package br.com.welvitor.agent.core.data.network.authentication

import br.com.welvitor.agent.core.BaseApplication
import br.com.welvitor.agent.core.data.repository.device.DeviceHashRepository
import br.com.welvitor.lib.login.core.network.TrustedDeviceInterceptor
import java.io.IOException
import java.net.HttpCookie
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the access token cookie to the request and keeps the access token
 * received in the responses
 */
class AuthenticationInterceptor(
    private val application: BaseApplication? = null,
    private val deviceHashRepository: DeviceHashRepository
) : TrustedDeviceInterceptor() {

    /**
     * Volatile, so a token written while one response is handled is visible to requests on other
     * threads.
     */
    @Volatile
    private var accessToken: String? = null

    fun hasAccessToken() = accessToken != null

    fun getAccessToken(): String? = accessToken

    fun removeAccessToken() {
        accessToken = null
    }

    override fun beforeIntercept(request: Request): Request {
        val requestBuilder = request.newBuilder()
        accessToken?.let { AccessTokenCookie(it).addToRequest(requestBuilder) }
        // The cookie is added first, then the rebuilt request goes through the base class's own
        // handling.
        return super.beforeIntercept(requestBuilder.build())
    }

    override fun onDeviceHashReceived(deviceHash: String) {
        deviceHashRepository.save(deviceHash)
    }

    override fun onSetCookie(cookie: HttpCookie) {
        if (AccessTokenCookie.COOKIE_NAME_ACCESS_TOKEN == cookie.name) {
            accessToken = cookie.value
        }
    }

    @Throws(IOException::class)
    override fun afterIntercept(response: Response) {
        // Base handling runs before both the 401 check and the cookie scan.
        super.afterIntercept(response)

        // If a request with some access token gets a 401, must log the user out
        if (hasAccessToken() && response.code == 401 && application != null) {
            application.restartAppFlow(response.body?.string())
            // Returning here leaves the current token in place and skips the cookie scan.
            return
        }

        // Without an access_token cookie the current token is kept; this path never clears it.
        val accessTokenCookieParser = AccessTokenCookieParser(response)
        if (accessTokenCookieParser.hasAccessToken()) {
            accessToken = accessTokenCookieParser.getAccessToken()
        }
    }

    fun loadDeviceHash() {
        deviceHashRepository.read()?.let {
            // A missing stored hash leaves the base class's deviceHash unchanged.
            deviceHash = it
        }
    }

}
