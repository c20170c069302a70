/*
 * Models chat messages for display as a sealed hierarchy: text, image, audio, video, and an upload
 * still in progress. Each message has an id, a direction, a time and a pending flag. Only Text and
 * Image let callers choose pending; Audio and Video are never pending, and PendingUpload always is
 * and is always outgoing.
 */
package br.com.welvitor.agent.chat.presentation.data.message

import br.com.welvitor.agent.core.data.file.SupportedMimeTypes
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

sealed class Message(
    val id: String,
    val direction: MessageDirection,
    val time: Date,
    val pending: Boolean = false
) {
    fun timeAsString(): String {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads,
        // as it is not thread-safe. It prints a 24-hour clock in the device's zone, e.g. "14:05".
        return SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
            this.timeZone = TimeZone.getDefault()
        }.format(time)
    }

    class Text(
        id: String,
        direction: MessageDirection,
        time: Date,
        val text: String,
        pending: Boolean = false
    ) : Message(id, direction, time, pending)

    class Image(
        id: String,
        direction: MessageDirection,
        time: Date,
        val link: String,
        pending: Boolean = false
    ) : Message(id, direction, time, pending)

    class Audio(
        id: String,
        direction: MessageDirection,
        time: Date,
        val link: String
    ) : Message(id, direction, time, false)

    class Video(
        id: String,
        direction: MessageDirection,
        time: Date,
        val link: String
    ) : Message(id, direction, time, false)

    class PendingUpload(
        id: String,
        time: Date,
        val file: File,
        val progress: Int,
        val mime: SupportedMimeTypes?
    ) : Message(id, MessageDirection.OUTGOING, time, true) {
        /**
         * Returns a new object with the same id, time, file and mime; with no argument it is a
         * plain copy.
         */
        fun copyWithProgress(progress: Int = this.progress): PendingUpload {
            return PendingUpload(
                id = this.id,
                time = this.time,
                file = this.file,
                progress = progress,
                mime = this.mime
            )
        }
    }
}
