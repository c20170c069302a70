/*
 * Parcelable bundle of everything a two-factor login needs: the two-factor types, the login and
 * password, and the activity class that shows the flow.
 */
package br.com.welvitor.lib.login.ui.activity.contract

import android.os.Parcelable

import br.com.welvitor.lib.login.core.TwoFactorTypes
import br.com.welvitor.lib.login.ui.activity.BaseTwoFactorActivity

import kotlinx.parcelize.Parcelize

@Parcelize
data class TwoFactorLoginRequest(
    val twoFactor: TwoFactorTypes,
    val login: String,
    val password: String,
    val activity: Class<out BaseTwoFactorActivity>
) : Parcelable
