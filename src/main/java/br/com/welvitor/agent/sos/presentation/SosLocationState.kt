/*
 * Models the SOS location screen's state: either nothing to show, or the last known location
 * paired with its event data.
 */
package br.com.welvitor.agent.sos.presentation

import br.com.welvitor.agent.sos.data.model.LocationTimeDelta
import br.com.welvitor.agent.sos.data.model.SosEventLocationModel

sealed class SosLocationState {
    data object Empty : SosLocationState()

    data class LastLocation(
        val lastLocation: LocationTimeDelta,
        val events: SosEventLocationModel
    ) : SosLocationState()
}
