/*
 * Connection status of the chat; the fragment shows a banner when Disconnected.
 */
package br.com.welvitor.agent.chat.presentation.ui

sealed class ChatState {
    data object Connected : ChatState()
    data object Disconnected : ChatState()
}
