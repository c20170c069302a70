/*
 * Either a usable base URL string or a marker that none is.
 */
package br.com.welvitor.agent.core.data.model

sealed class BaseUrl {
    class Valid(val url: String) : BaseUrl()
    data object Invalid : BaseUrl()
}
