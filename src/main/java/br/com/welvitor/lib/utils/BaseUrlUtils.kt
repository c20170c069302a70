package br.com.welvitor.lib.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object BaseUrlUtils {
    /**
     * The path of a base URL without its leading slash: "http://host:8080/city/" gives "city/",
     * "http://host/" gives "". Text that is not a URL is taken as a path.
     */
    @JvmStatic
    fun getSuffixWithoutLeadingSlash(baseUrl: String): String {
        val path = baseUrl.toHttpUrlOrNull()?.encodedPath ?: baseUrl
        return path.removePrefix("/")
    }
}
