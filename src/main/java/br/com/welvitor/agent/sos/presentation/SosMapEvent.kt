/*
 * Commands for the map to center on the citizen, center on a given address, or open a route to a
 * coordinate.
 */
package br.com.welvitor.agent.sos.presentation

import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import com.google.android.gms.maps.model.LatLng

sealed class SosMapEvent {
    data object FocusOnCitizen : SosMapEvent()
    class FocusOnAddress(val address: CitizenAddressDto) : SosMapEvent()
    class OpenRoute(val destination: LatLng) : SosMapEvent()
}
