/*
 * Relative endpoint paths under keeper/app. They are used as Retrofit annotation values, so they
 * must stay compile-time constants.
 */
package br.com.welvitor.data.datasource

object KnownUrlsDataSource {
    object Keeper {
        const val VERSION = "keeper/app/version/agent"
        const val APK = "keeper/app/version/agent/apk"
        const val KEEP_SESSION = "keeper/app/keep-session"
        const val LOGOUT = "keeper/app/logout"
        const val USER = "keeper/app/my-user/get"
    }
}
