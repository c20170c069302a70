package br.com.welvitor.lib.ui.activity.enableapp.model

/**
 * Error body of the enable-app calls; message holds the error key, e.g. "device.not.found".
 */
data class SentryResponse(val message: String? = null)
