/*
 * Closed set of two singleton chat events for audio or video.
 */
package br.com.welvitor.agent.chat.presentation.ui

sealed class ChatEvent {
    data object PlayAudio : ChatEvent()
    data object PlayVideo : ChatEvent()
}
