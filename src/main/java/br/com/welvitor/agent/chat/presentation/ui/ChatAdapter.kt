/*
 * Shows chat messages in a RecyclerView. Each row is one wrapper layout, and the view holder puts
 * an incoming or outgoing bubble into it, then puts a body view for the message kind inside the
 * bubble's message_body. ListAdapter diffs new lists with MessageDiffCallback, and
 * onBindViewHolder passes each item to the holder's bind. Each holder remembers the bubble, body
 * view and message it last bound and reuses them when the next message matches in direction or
 * body kind; otherwise it inflates new ones. Image bodies load through Glide, and audio and video
 * bodies forward taps to onItemClicked.
 */
package br.com.welvitor.agent.chat.presentation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.welvitor.agent.chat.R
import br.com.welvitor.agent.chat.databinding.ChatBodyAudioBinding
import br.com.welvitor.agent.chat.databinding.ChatBodyImageBinding
import br.com.welvitor.agent.chat.databinding.ChatBodyTextBinding
import br.com.welvitor.agent.chat.databinding.ChatBodyUploadBinding
import br.com.welvitor.agent.chat.databinding.ChatBodyVideoBinding
import br.com.welvitor.agent.chat.databinding.ChatMessageIncomingBinding
import br.com.welvitor.agent.chat.databinding.ChatMessageOutgoingBinding
import br.com.welvitor.agent.chat.databinding.ChatMessageWrapperBinding
import br.com.welvitor.agent.chat.presentation.data.message.Message
import br.com.welvitor.agent.chat.presentation.data.message.MessageDirection
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.data.file.SupportedMimeTypes
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ChatAdapter(
    private val glideUrlBuilder: GlideUrlBuilder,
    private val onItemClicked: (Message) -> Unit
) : ListAdapter<Message, ChatAdapter.MessageViewHolder>(MessageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ChatMessageWrapperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class MessageViewHolder(
        private val binding: ChatMessageWrapperBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder from the row's context and used for every bubble and body inflated
         * in bind.
         */
        private val layoutInflater = LayoutInflater.from(binding.root.context)

        /**
         * The last bubble, body root and message are set together at the end of each bind and read
         * at the start of the next.
         */
        private var lastDirectionWrapper: ViewGroup? = null
        private var lastContent: View? = null
        private var lastMessage: Message? = null

        fun bind(message: Message) {
            // Detaches the previous body from the old bubble first, so a reused body view has no
            // parent when it is added again.
            lastDirectionWrapper?.let {
                it.findViewById<LinearLayout>(R.id.message_body)?.let { bodyWrapper ->
                    bodyWrapper.removeAllViews()
                }
            }

            // lastDirectionWrapper is assigned in the same step as lastMessage, so the !! only
            // runs after a prior bind has set it.
            val directionWrapper = if (lastMessage?.direction == message.direction) {
                lastDirectionWrapper!!
            } else if (message.direction == MessageDirection.INCOMING) {
                ChatMessageIncomingBinding.inflate(layoutInflater, binding.root, false).root
            } else {
                ChatMessageOutgoingBinding.inflate(layoutInflater, binding.root, false).root
            }

            // Clearing first lets a reused bubble, which is still a child of the root, be added
            // again without a parent conflict.
            binding.root.removeAllViews()
            binding.root.addView(directionWrapper)

            val content = when (message) {
                is Message.Text -> {
                    // A previous text body has the same layout, so it is bound again rather than
                    // inflated.
                    val contentBinding = if (lastMessage is Message.Text) {
                        ChatBodyTextBinding.bind(lastContent!!)
                    } else {
                        ChatBodyTextBinding.inflate(layoutInflater)
                    }
                    contentBinding.root.text = message.text
                    contentBinding.root
                }

                is Message.Image -> {
                    // Image messages and image uploads share the image body layout, so either kind
                    // can be reused here.
                    val contentBinding = if (lastMessage is Message.Image || (lastMessage as? Message.PendingUpload)?.mime == SupportedMimeTypes.IMAGE) {
                        ChatBodyImageBinding.bind(lastContent!!)
                    } else {
                        ChatBodyImageBinding.inflate(layoutInflater)
                    }

                    // Hides the progress bar that a reused image-upload body may have left
                    // visible.
                    contentBinding.loading.visibility = View.GONE
                    // For a link "abc.jpg" this gives "keeper/app/chat/attach?title_link=abc.jpg".
                    // glideUrlBuilder turns it into the one URL used for both the thumbnail and
                    // the full-screen view.
                    val link = "keeper/app/chat/attach?title_link=${message.link}"
                    val url = glideUrlBuilder.createGlideUrl(link)
                    Glide.with(contentBinding.image)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(br.com.welvitor.agent.core.R.drawable.ic_error_filled)
                        .into(contentBinding.image)
                    // The listener is set again on every bind so that it captures this message's
                    // URL.
                    contentBinding.image.setOnClickListener {
                        val imageIntent = ImageActivity.createIntent(binding.root.context, url)
                        binding.root.context.startActivity(imageIntent)
                    }
                    contentBinding.root
                }

                is Message.PendingUpload -> {
                    // Image uploads preview the local file under a progress bar; other mime types,
                    // including null, get the generic upload body.
                    val contentBinding = if (message.mime == SupportedMimeTypes.IMAGE) {
                        val contentBinding = if (lastMessage is Message.Image || (lastMessage as? Message.PendingUpload)?.mime == SupportedMimeTypes.IMAGE) {
                            ChatBodyImageBinding.bind(lastContent!!)
                        } else {
                            ChatBodyImageBinding.inflate(layoutInflater)
                        }

                        // A negative progress means the amount is unknown, so for example -1 shows
                        // an indeterminate bar and 40 shows a bar at 40.
                        if (message.progress < 0) {
                            contentBinding.loading.isIndeterminate = true
                        } else {
                            contentBinding.loading.isIndeterminate = false
                            contentBinding.loading.progress = message.progress
                        }

                        contentBinding.loading.visibility = View.VISIBLE
                        contentBinding.loading.progress = message.progress

                        // Loads message.file, the local file, rather than a server URL.
                        Glide.with(contentBinding.image)
                            .load(message.file)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(br.com.welvitor.agent.core.R.drawable.ic_error_filled)
                            .into(contentBinding.image)
                        // A reused image view would otherwise open the previous message's image.
                        contentBinding.image.setOnClickListener(null)

                        contentBinding.root
                    } else {
                        // Only a previous non-image upload has the upload layout; a previous image
                        // upload or any other kind leads to a fresh inflate.
                        val contentBinding = if (lastMessage is Message.PendingUpload && (lastMessage as? Message.PendingUpload)?.mime != SupportedMimeTypes.IMAGE) {
                            ChatBodyUploadBinding.bind(lastContent!!)
                        } else {
                            ChatBodyUploadBinding.inflate(layoutInflater)
                        }

                        if (message.progress < 0) {
                            contentBinding.progress.isIndeterminate = true
                        } else {
                            contentBinding.progress.isIndeterminate = false
                            contentBinding.progress.progress = message.progress
                        }

                        // The label comes from the message's mime type via
                        // getUploadMessageForMime.
                        contentBinding.text.setText(getUploadMessageForMime(message.mime))

                        contentBinding.root
                    }

                    contentBinding.rootView
                }

                is Message.Audio -> {
                    val contentBinding = if (lastMessage is Message.Audio) {
                        ChatBodyAudioBinding.bind(lastContent!!)
                    } else {
                        ChatBodyAudioBinding.inflate(layoutInflater)
                    }
                    // The listener is replaced on each bind so a reused body reports the message
                    // now shown, not an earlier one.
                    contentBinding.root.setOnClickListener {
                        onItemClicked(message)
                    }
                    contentBinding.root
                }
                is Message.Video -> {
                    val contentBinding = if (lastMessage is Message.Video) {
                        ChatBodyVideoBinding.bind(lastContent!!)
                    } else {
                        ChatBodyVideoBinding.inflate(layoutInflater)
                    }
                    contentBinding.root.setOnClickListener {
                        onItemClicked(message)
                    }
                    contentBinding.root
                }
            }

            // Empties message_body before adding the single body view chosen above.
            directionWrapper.findViewById<LinearLayout>(R.id.message_body).let {
                it.removeAllViews()
                it.addView(content)
            }
            directionWrapper.findViewById<TextView>(R.id.message_time).text = message.timeAsString()

            // Only outgoing bubbles have their pending marker shown or hidden; incoming ones are
            // left as they are.
            if (message.direction == MessageDirection.OUTGOING) {
                directionWrapper.findViewById<View>(R.id.message_pending).visibility =
                    if (message.pending) View.VISIBLE else View.GONE
            }

            // Stored for the next bind to decide what to reuse.
            lastDirectionWrapper = directionWrapper
            lastContent = content
            lastMessage = message
        }
    }

    /**
     * Maps an upload mime type to its label string; null, IMAGE and any type not listed fall back
     * to the generic text.
     */
    private fun getUploadMessageForMime(mime: SupportedMimeTypes?) = when (mime) {
        null -> R.string.chat_uploading_generic
        SupportedMimeTypes.AUDIO -> R.string.chat_uploading_audio
        SupportedMimeTypes.VIDEO -> R.string.chat_uploading_video
        else -> R.string.chat_uploading_generic
    }
}
