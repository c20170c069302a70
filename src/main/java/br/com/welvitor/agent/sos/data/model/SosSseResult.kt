/*
 * Closed set of results: two states with no payload and three wrappers, one for each event model.
 */
package br.com.welvitor.agent.sos.data.model

/**
 * Because the class is sealed, a when over these cases needs no else branch.
 */
sealed class SosSseResult {
    data object Empty : SosSseResult()
    data object Connected : SosSseResult()
    data class EventLocation(val events: SosEventLocationModel) : SosSseResult()
    data class EventAck(val events: SosEventAck) : SosSseResult()
    data class EventFinalize(val events: SosEventFinalize) : SosSseResult()
}
