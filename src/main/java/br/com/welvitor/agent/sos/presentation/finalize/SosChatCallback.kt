/*
 * Acknowledges the SOS through the view model, passing true, each time the chat reports a sent
 * message.
 */
package br.com.welvitor.agent.sos.presentation.finalize

import br.com.welvitor.agent.chat.presentation.ui.ChatCallback
import br.com.welvitor.agent.sos.presentation.SosViewModel

class SosChatCallback(private val viewModel: SosViewModel) : ChatCallback {
    override fun onMessageSent() {
        viewModel.ackSos(true)
    }
}
