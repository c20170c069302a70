/*
 * Routes each state from the chat client's message flow: a success appends its messages on a
 * background coroutine, and an error waits, then reloads.
 */
package br.com.welvitor.agent.chat.presentation.ui

import br.com.welvitor.agent.chat.data.message.ChatMessageModel
import br.com.welvitor.lib.util.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Handles the state changes from the ChatClient.getAllMessages() flow
 */
internal class AllMessagesStateHandler(
    private val viewModel: ChatViewModel
) {
    suspend operator fun invoke(response: DataState<List<ChatMessageModel.FromApi>>) {
        when (response) {
            is DataState.Success -> {
                // Launched in the view model's scope on the IO dispatcher, so invoke returns
                // without waiting for the append.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ChatMessagesAppender(viewModel, response)()
                }
            }
            
            is DataState.Error -> {
                delay(2000)
                // Nothing reloads when the view model holds no client.
                viewModel.client?.let { client ->
                    viewModel.loadAllMessages(client)
                }
            }
            
            else -> { /* Do nothing */ }
        }
    }
}
