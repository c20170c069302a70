/*
 * One-method listener interface exposing onMessageSent to implementers.
 */
package br.com.welvitor.agent.chat.presentation.ui

interface ChatCallback {
    fun onMessageSent()
}
