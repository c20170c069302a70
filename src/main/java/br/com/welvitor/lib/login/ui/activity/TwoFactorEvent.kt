package br.com.welvitor.lib.login.ui.activity

/**
 * These are one-shot signals sent through SingleLiveEvent, not persistent state.
 */
sealed class TwoFactorEvent {
    object ExitWithSuccess : TwoFactorEvent()
    object ShowExitConfirmation : TwoFactorEvent()
}
