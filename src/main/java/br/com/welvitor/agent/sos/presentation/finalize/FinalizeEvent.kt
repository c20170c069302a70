/*
 * Lists the outcomes the finalize screen reacts to; the confirmation and error variants carry the
 * form values so a dialog can resend them.
 */
package br.com.welvitor.agent.sos.presentation.finalize

sealed class FinalizeEvent {

    data object EmptyValues : FinalizeEvent()

    data object ShowSuccess : FinalizeEvent()

    data object ShowLoading : FinalizeEvent()

    data class ShowFinalizeConfirmation(val victimName: String, val providence: String, val observation: String) :
        FinalizeEvent()

    data class ShowError(val observation: String, val providence: String) : FinalizeEvent()
}
