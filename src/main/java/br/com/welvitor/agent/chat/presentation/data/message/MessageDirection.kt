/*
 * Marks a Message as incoming or outgoing; PendingUpload is always OUTGOING.
 */
package br.com.welvitor.agent.chat.presentation.data.message

enum class MessageDirection {
    INCOMING,
    OUTGOING
}
