/*
 * Activity result contract that opens the two-factor activity named in the request and turns its
 * result into a login outcome or null.
 */
package br.com.welvitor.lib.login.ui.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import br.com.welvitor.lib.login.core.LoginSuccessDto
import br.com.welvitor.lib.login.ui.activity.BaseTwoFactorActivity

class TwoFactorLogin : ActivityResultContract<TwoFactorLoginRequest, LoginSuccessDto?>() {

    /**
     * The intent targets the request's own activity class, so callers choose which
     * BaseTwoFactorActivity subclass runs; the whole request travels as one parcelable extra.
     */
    override fun createIntent(
        context: Context,
        input: TwoFactorLoginRequest
    ) = Intent(context, input.activity)
        .putExtra(BaseTwoFactorActivity.EXTRA_REQUEST, input)

    /**
     * Only RESULT_OK counts as success, giving the login's result; cancelling or any other code
     * gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        if (resultCode == Activity.RESULT_OK)
            /**
             * A missing intent or extra reads as an untrusted device, for example false, rather
             * than failing.
             */
            LoginSuccessDto(intent?.getBooleanExtra(BaseTwoFactorActivity.EXTRA_TRUSTED_DEVICE, false) == true)
        else null
}
