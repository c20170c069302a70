package br.com.welvitor.lib.ui.activity.enableapp.model

/**
 * Answer of keeper to a device activation request.
 */
data class KeeperResponse(val message: String? = null)
