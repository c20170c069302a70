/*
 * A compound view that inflates an address card layout into itself and fills it from a
 * CitizenAddressDto: the description as title, the merged address as text, and a Glide-loaded
 * image when an attachment id exists. Click and long-click listeners set on the card are forwarded
 * to the inflated root.
 */
package br.com.welvitor.agent.sos.presentation.citizen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import br.com.welvitor.agent.core.R
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import br.com.welvitor.agent.sos.databinding.CardCitizenAddressBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CitizenAddressCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_CitizenAddressCard(context, attrs) {

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    /**
     * Inflating with attachToRoot true adds the layout under this view at construction, so the
     * binding is ready before bind or any listener call uses it.
     */
    private val binding = CardCitizenAddressBinding.inflate(LayoutInflater.from(context), this, true)

    // The root always gets a listener so it stays clickable even when none is given
    override fun setOnClickListener(l: OnClickListener?) {
        binding.root.setOnClickListener { l?.onClick(it) }
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        // Unlike click, the long-click listener is handed to the root unchanged, so passing null
        // removes it.
        binding.root.setOnLongClickListener(l)
    }

    fun bind(address: CitizenAddressDto) {
        binding.name.text = address.description
        binding.text.text = address.getMergedAddress()

        // With no attachment id no load starts and the image view keeps its current content; a
        // failed load shows the error drawable.
        address.attachId?.let { attachId ->
            Glide.with(binding.image)
                .load(glideUrlBuilder.createGlideUrlForAttachId(attachId))
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_error_filled)
                .into(binding.image)
        }
    }
}
