package br.com.welvitor.lib.login.core.network

import br.com.welvitor.lib.retrofit.interceptor.RoundRobinInterceptor

import java.io.IOException
import java.net.HttpCookie

import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds the device hash cookie to login requests and reports the cookies received
 * from the server, so that subclasses can store them.
 * @see [onDeviceHashReceived] The function called when a device hash cookie is received
 * @see [onSetCookie] The function called when any other cookie is received
 * @see [deviceHash] The device hash used to send the device hash cookie
 * @see [DEVICE_HASH_COOKIE_NAME] The name of the device hash cookie
 * */
abstract class TrustedDeviceInterceptor : RoundRobinInterceptor() {
    /**
     * Updated from any "device_hash" cookie the server sets. While it is null, no cookie is added.
     */
    var deviceHash: String? = null

    override fun beforeIntercept(request: Request): Request {
        val builder = request.newBuilder()

        // Only login requests carry the "Cookie" header with the device hash, when one is known
        if (request.url.toString().contains(LoginApi.LOGIN_SUFFIX)) {
            deviceHash?.let {
                // Version 0 writes the plain name=value the server set; version 1 would quote it.
                builder.addHeader("Cookie", HttpCookie(DEVICE_HASH_COOKIE_NAME, it).apply { version = 0 }.toString())
            }
        }

        return builder.build()
    }

    @Throws(IOException::class)
    override fun afterIntercept(response: Response) {
        // One Set-Cookie header may hold several cookies. A malformed header makes
        // HttpCookie.parse throw, which skips the rest.
        response.headers("Set-Cookie").forEach { setCookie ->
            val cookies = HttpCookie.parse(setCookie)
            cookies.forEach {
                if (DEVICE_HASH_COOKIE_NAME == it.name) {
                    // Stored before the callback, so the next login request sends it even if the
                    // subclass keeps nothing.
                    this.deviceHash = it.value
                    onDeviceHashReceived(it.value)
                } else {
                    onSetCookie(it)
                }
            }
        }
    }

    /**
     * Called when a new device hash is received from the server. The device hash is saved in
     * [deviceHash] and sent in the next login requests
     * @param deviceHash The device hash received from the server
     * */
    abstract fun onDeviceHashReceived(deviceHash: String)

    /**
     * Called when a new cookie (not the device_hash) is received from the server
     * @param cookie The cookie received from the server
     * */
    abstract fun onSetCookie(cookie: HttpCookie)

    companion object {
        const val DEVICE_HASH_COOKIE_NAME = "device_hash"
    }
}
