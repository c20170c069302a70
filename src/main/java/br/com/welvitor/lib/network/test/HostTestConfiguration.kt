package br.com.welvitor.lib.network.test

import androidx.annotation.StringRes
import br.com.welvitor.lib.network.Host

/**
 * What ConnectionTestActivity tests: the hosts, the city suffix tried on each (null to test the
 * hosts alone) and what the city test sends.
 */
class HostTestConfiguration(
    val hosts: List<Host>,
    val suffix: String? = null,
    val firebaseToken: String? = null,
    val appName: String? = null,
    val appInfo: AppInfo? = null,
    /** When set, a failure also shows a dialog with this message, once per activity. */
    @StringRes val connectionFailedDialogMessage: Int? = null
) {
    /** With no host there is nothing to test. */
    val notNeeded: Boolean
        get() = hosts.isEmpty()

    class Builder(private val hosts: List<Host>) {
        private var suffix: String? = null
        private var firebaseToken: String? = null
        private var appName: String? = null
        private var appInfo: AppInfo? = null

        fun setCitySuffix(suffix: String?) = apply { this.suffix = suffix }

        fun setFirebaseToken(firebaseToken: String?) = apply { this.firebaseToken = firebaseToken }

        fun setAppName(appName: String?) = apply { this.appName = appName }

        fun setAppInfo(appInfo: AppInfo?) = apply { this.appInfo = appInfo }

        fun build() = HostTestConfiguration(hosts, suffix, firebaseToken, appName, appInfo)
    }
}
