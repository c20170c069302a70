package br.com.welvitor.lib.network.test

/**
 * Sent as JSON with the city test; the field names are the JSON keys.
 */
data class AppInfo(
    val versionCode: Int,
    val versionName: String,
    val osVersion: Int
)
