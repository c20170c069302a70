/*
 * The result of a chat access check: either an access model or no access.
 */
package br.com.welvitor.agent.sos.presentation

import br.com.welvitor.agent.chat.data.auth.ChatAccessModel

sealed class SosChatAccessState {
    data class Access(val access: ChatAccessModel) : SosChatAccessState()
    data object NoAccess : SosChatAccessState()
}
