/*
 * Lists the four states of the SOS list screen. Only Ready carries the items to display.
 */
package br.com.welvitor.agent.sos.presentation

import br.com.welvitor.agent.sos.data.model.SosWidgetState

sealed class SosListState {
    data object Loading : SosListState()

    data class Ready(val list: List<SosWidgetState>) : SosListState()
    data object Error : SosListState()

    data object NoPermission : SosListState()
}
