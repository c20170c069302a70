package br.com.welvitor.agent.chat.presentation.ui

import androidx.recyclerview.widget.DiffUtil
import br.com.welvitor.agent.chat.presentation.data.message.Message

/**
 * Message is not a data class, so contents are compared by the fields a bind shows: pending, the
 * text or link, and an upload's progress.
 */
class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {

    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        if (oldItem.javaClass != newItem.javaClass || oldItem.pending != newItem.pending) return false

        return when (oldItem) {
            is Message.Text -> oldItem.text == (newItem as Message.Text).text
            is Message.Image -> oldItem.link == (newItem as Message.Image).link
            is Message.Audio -> oldItem.link == (newItem as Message.Audio).link
            is Message.Video -> oldItem.link == (newItem as Message.Video).link
            is Message.PendingUpload -> oldItem.progress == (newItem as Message.PendingUpload).progress
        }
    }
}
