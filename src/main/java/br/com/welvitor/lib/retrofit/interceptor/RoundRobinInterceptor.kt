package br.com.welvitor.lib.retrofit.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends each request to HostAlternator's current host: scheme, host and port are replaced and the
 * path is kept. With no host set the request goes out unchanged. Subclasses may change the
 * request before it is sent and read the response before it is returned.
 */
open class RoundRobinInterceptor : Interceptor {

    open fun beforeIntercept(request: Request): Request = request

    @Throws(IOException::class)
    open fun afterIntercept(response: Response) = Unit

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = beforeIntercept(toCurrentHost(chain.request()))
        val response = chain.proceed(request)
        afterIntercept(response)
        return response
    }

    private fun toCurrentHost(request: Request): Request {
        val alternator = HostAlternator.gi()
        if (alternator.hosts.isEmpty()) return request
        val host = alternator.host
        val url = request.url.newBuilder()
            .scheme(host.scheme)
            .host(host.name)
            .port(host.port)
            .build()
        return request.newBuilder().url(url).build()
    }
}
