/*
 * Supplies the app-specific values that the shared EnableAppActivity base asks for: a display name
 * read from resources, and an EnableAppInfo built from build constants and LoginActivity's class.
 */
package br.com.welvitor.presentation.ui.enable

import br.com.welvitor.agent.BuildConfig
import br.com.welvitor.agent.R
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppInfo
import br.com.welvitor.presentation.ui.login.LoginActivity

class EnableActivity : EnableAppActivity() {

    companion object {
        /**
         * Fixed identifier passed into EnableAppInfo, separate from the localized name returned by
         * getAppName.
         */
        const val APP_NAME: String = "agent"
    }

    override fun getAppName(): String {
        return getString(R.string.app_name)
    }
    override fun getEnableAppInfo(): EnableAppInfo {
        return EnableAppInfo(BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, APP_NAME, LoginActivity::class.java)
    }
}
