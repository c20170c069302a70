package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.network.ChatClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects messages from the ChatClient.getAllMessages() flow
 */
internal class AllMessagesCollector(
    private val client: ChatClient,
    private val viewModel: ChatViewModel
) {
    /**
     * Starts collecting messages from the client
     * @param scope The coroutine scope to launch the collection in
     */
    fun collectIn(scope: CoroutineScope) {
        // onEach suspends, so the two-second wait after an error delays later emissions;
        // collection stops when scope is cancelled.
        client.getAllMessages()
            .onEach { response ->
                AllMessagesStateHandler(viewModel).invoke(response)
            }
            .launchIn(scope)
    }
}
