/*
 * Reads settings from the shared preferences that EnableAppActivity provides. It exposes the base
 * URL, either raw or checked, and the user login.
 */
package br.com.welvitor.agent.core.data.repository.enable

import android.content.Context
import android.content.SharedPreferences
import br.com.welvitor.agent.core.data.model.BaseUrl
import br.com.welvitor.lib.ui.activity.enableapp.EnableAppActivity

class EnableAppInfoRepository(private val context: Context) {
    private val sharedPrefs: SharedPreferences =
        EnableAppActivity.getMainSharedPreferences(context)

    fun getBaseUrlString(): String? = sharedPrefs.getString("baseUrl", null)

    fun getBaseUrl(): BaseUrl {
        val baseUrl = EnableAppActivity.verifyBaseUrlIntegrity(context, getBaseUrlString())
        // A null or empty result from the integrity check becomes BaseUrl.Invalid.
        if (baseUrl.isNullOrEmpty()) return BaseUrl.Invalid

        return BaseUrl.Valid(baseUrl)
    }

    /**
     * A missing login gives an empty string, never null.
     */
    fun getUserLogin(): String = sharedPrefs.getString("userLogin", null) ?: ""
}
