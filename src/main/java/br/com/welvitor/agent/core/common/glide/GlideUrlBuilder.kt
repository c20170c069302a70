/*
 * Builds Glide image requests against the current host, with an access-token cookie header
 * attached. Relative paths are joined to the host's base URL plus the path suffix of the
 * configured base URL. Absolute URLs pass through untouched. The attachment and user-image helpers
 * format the known path templates and then take the same route.
 */
package br.com.welvitor.agent.core.common.glide

import br.com.welvitor.agent.core.data.network.authentication.AccessTokenCookie
import br.com.welvitor.agent.core.data.network.KnownUrls
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor
import br.com.welvitor.lib.retrofit.interceptor.HostAlternator
import br.com.welvitor.lib.utils.BaseUrlUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class GlideUrlBuilder(
    private val interceptor: AuthenticationInterceptor,
    baseUrl: String?,
) {

    /**
     * The suffix is the path part of the configured base URL, without a leading slash. It is empty
     * when no base URL is set, so relative URLs then hang off the bare host.
     */
    private val baseUrlSuffix = baseUrl?.let { BaseUrlUtils.getSuffixWithoutLeadingSlash(it) } ?: ""

    fun createGlideUrl(url: String): GlideUrl {
        // The host is read on every call rather than cached, so URLs follow whatever host is
        // current at build time.
        val host = HostAlternator.gi().host
        val baseUrlString = host.asBaseUrl() + baseUrlSuffix
        return GlideUrl(
            if (url.startsWith("http")) url else "$baseUrlString$url",
            getAuthenticationHeaders()
        )
    }

    fun createGlideUrlForAttachId(attachId: String): GlideUrl =
        createGlideUrl(String.format(KnownUrls.Keeper.ATTACH, attachId))

    fun createGlideUrlForUserImage(imageId: Long): GlideUrl =
        createGlideUrl(String.format(KnownUrls.Keeper.USER_IMAGE, imageId))

    private fun getAuthenticationHeaders(): LazyHeaders {
        // The token is read when each URL is built, and the header is fixed from then on.
        val header = AccessTokenCookie(interceptor.getAccessToken()).asHeader()
        return LazyHeaders.Builder().addHeader(header.name, header.value).build()
    }
}
