/*
 * A card view that fills itself from a CitizenAggressorDto when bind is called, showing name,
 * protection type, violence types and an optional photo. Hilt injects glideUrlBuilder, which bind
 * uses to turn the attachment id into an image URL. Glide loads that image into the card, and
 * tapping it opens the same image full screen in ImageActivity.
 */
package br.com.welvitor.agent.sos.presentation.agressor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import br.com.welvitor.agent.core.R
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.sos.data.model.sos.CitizenAggressorDto
import br.com.welvitor.agent.sos.databinding.CardAggressorBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AggressorCard(
    context: Context,
    attrs: AttributeSet? = null
) : Hilt_AggressorCard(context, attrs) {

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    /**
     * Inflated during construction and attached to this view, so the child views exist before the
     * first bind.
     */
    private val binding = CardAggressorBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(aggressor: CitizenAggressorDto) {
        binding.name.text = aggressor.name
        // A null protection type is shown as an empty string.
        binding.protectionType.text = aggressor.protectionType?.toStringWithContext(context) ?: ""

        val violenceType =
            aggressor.violenceTypes?.map { it.toStringWithContext(context) }.orEmpty()
        // Two violence types render as "A, B"; a null or empty list hides both the title and the
        // value.
        if (violenceType.isNotEmpty()) {
            binding.violenceType.text = violenceType.joinToString(", ")
        } else {
            binding.violenceTypeTitle.visibility = View.GONE
            binding.violenceType.visibility = View.GONE
        }

        val attachId = aggressor.attachId
        // Without an attachment id, no image is loaded and no click handler is set here.
        if (attachId != null) {
            val glideUrl = glideUrlBuilder.createGlideUrlForAttachId(attachId)
            Glide.with(binding.image)
                .load(glideUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_error_filled)
                .into(binding.image)

            // The same GlideUrl is handed to ImageActivity, so the full-screen view loads the
            // image shown on the card.
            binding.image.setOnClickListener {
                context.startActivity(ImageActivity.createIntent(context, glideUrl))
            }
        }
    }
}
