package br.com.welvitor.lib.login.ui.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

class TwoFactorLogin : ActivityResultContract<TwoFactorLoginRequest, Boolean>() {

    override fun createIntent(
        context: Context,
        input: TwoFactorLoginRequest
    ) = Intent(context, input.activity)
        .putExtra("two_factor.extra.request", input)

    /**
     * Only RESULT_OK counts as success; cancelling or any other code gives false, and the result
     * intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
}
