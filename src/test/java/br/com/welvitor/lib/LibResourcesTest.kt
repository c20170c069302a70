/*
 * Inflates each layout of the lib under the agent app's theme in Robolectric. It then checks that
 * the view ids the bindings find are the constants of the lib's R class, and that a lib string id
 * is the same number as the agent's. A binding that cannot find one of its ids throws while
 * inflating, so the two dialog bindings are checked by inflating alone.
 */
package br.com.welvitor.lib

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import br.com.welvitor.lib.databinding.ActivityEnableAppBinding
import br.com.welvitor.lib.databinding.ActivityTwoFactorAuthenticationBinding
import br.com.welvitor.lib.databinding.DialogTrustedDeviceBinding
import br.com.welvitor.lib.databinding.LoadingDialogLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibResourcesTest {

    /** lib/R.java holds fixed ids: the compiled resources must answer to them, or bind() throws. */
    @Test
    fun libScreensInflateWithTheIdsOfLibR() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), br.com.welvitor.agent.R.style.Theme_Sentry_M3)
        val inflater = LayoutInflater.from(context)

        val twoFactor = ActivityTwoFactorAuthenticationBinding.inflate(inflater)
        assertEquals(R.id.option_totp, twoFactor.options.optionTotp.id)
        assertEquals(R.id.digit_6, twoFactor.hash.digit6.id)
        assertEquals(R.id.logo, twoFactor.toolbarLayout.logo.id)
        assertEquals(R.id.btn_code, ActivityEnableAppBinding.inflate(inflater).btnCode.id)
        // No assertion here or on the next line: the inflate call returning is the check.
        DialogTrustedDeviceBinding.inflate(inflater)
        LoadingDialogLayoutBinding.inflate(inflater)
        // The lib's string shares the app's merged resource table, so both R classes must hold one
        // id for it.
        assertEquals(br.com.welvitor.agent.R.string.two_factor_title, R.string.two_factor_title)
    }
}
