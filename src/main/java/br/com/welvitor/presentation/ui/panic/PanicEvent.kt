/*
 * Countdown outcomes: start panic with an optional phone, or exit.
 */
package br.com.welvitor.presentation.ui.panic

sealed class PanicEvent {
    class StartPanicMode(val phone: String?) : PanicEvent()
    data object Exit : PanicEvent()
}
