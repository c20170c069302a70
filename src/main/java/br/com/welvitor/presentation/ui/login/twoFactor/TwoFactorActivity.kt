/*
 * Hilt-injected screen for the two-factor login step.
 */
package br.com.welvitor.presentation.ui.login.twoFactor

import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TwoFactorActivity : Hilt_TwoFactorActivity() {
    /**
     * Created lazily on first access; survives configuration changes.
     */
    override val viewModel: TwoFactorViewModel by viewModels()
}
