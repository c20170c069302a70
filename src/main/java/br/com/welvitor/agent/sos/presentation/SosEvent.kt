/*
 * Defines the events the SOS presentation layer can emit: loading, the address or citizen sheets,
 * and the acknowledgment outcomes.
 */
package br.com.welvitor.agent.sos.presentation

sealed class SosEvent {
    data object ShowLoading : SosEvent()

    data object ShowAddressBottomSheet : SosEvent()

    data object ShowCitizenBottomSheet : SosEvent()

    /**
     * The only event carrying data: the victim's name.
     */
    data class ShowAckConfirmation(val victimName: String) : SosEvent()

    data object AckSuccess : SosEvent()

    data object ShowAckError : SosEvent()

    data object AckSuccessByMessage : SosEvent()
}
