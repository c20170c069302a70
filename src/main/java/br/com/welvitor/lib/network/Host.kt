package br.com.welvitor.lib.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A server reached by scheme, name and port; paths are added by whoever uses it.
 */
data class Host(val scheme: String, val name: String, val port: Int) {

    /**
     * The host as a base URL ending in "/", e.g. "http://10.0.0.5:8080/". Default ports are left
     * out.
     */
    fun asBaseUrl(): String =
        HttpUrl.Builder().scheme(scheme).host(name).port(port).build().toString()

    fun isProduction(): Boolean = this in PRODUCTION_HOSTS

    companion object {
        /**
         * The production hosts HostAlternator starts with. None is set in this build, so every
         * host is pinned from the stored base URL or from the set-host dialog.
         */
        val PRODUCTION_HOSTS: List<Host> = emptyList()

        /**
         * Keeps only scheme, host and port of [baseUrl]; its path is dropped.
         * @throws IllegalArgumentException when [baseUrl] is not an http or https URL.
         */
        fun fromBaseUrl(baseUrl: String): Host {
            val url = baseUrl.toHttpUrl()
            return Host(url.scheme, url.host, url.port)
        }
    }
}
