package br.com.welvitor.lib.ui.activity.enableapp

import android.app.Activity

/**
 * The app being enabled.
 * @param appName the name the directory knows the app by.
 * @param activity the screen started once the app is enabled.
 */
data class EnableAppInfo(
    val packageName: String,
    val versionCode: Int,
    val appName: String,
    val activity: Class<out Activity>
)
