/*
 * A custom card view that inflates its layout into itself and fills it from a SosWidgetState. It
 * shows the alert description, victim name, start time, masked phone and a fixed PROTECTED label.
 * The victim picture loads through Glide using a URL that the injected GlideUrlBuilder makes from
 * an attachment id, with a default icon when there is no picture. Hilt injects the builder, so
 * setData can run only after injection has happened.
 */
package br.com.welvitor.agent.sos.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import br.com.welvitor.agent.core.R
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.common.utils.PhoneMaskUtils
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import br.com.welvitor.agent.sos.data.model.sos.EntityType
import br.com.welvitor.agent.sos.databinding.CardSosLayoutBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date

import javax.inject.Inject

@AndroidEntryPoint
class SosCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_SosCard(context, attrs, defStyleAttr) {
    /**
     * With attachToRoot set to true, the layout is added as a child of this view, and binding.root
     * is that child.
     */
    private val binding =
        CardSosLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder
    fun setData(data: SosWidgetState) {
        // Only the first aggressor's protection type is used. A null or empty aggressor list, or a
        // null type, gives a null description and clears the text.
        val description =
            data.citizen?.aggressors?.map { aggressor ->
                aggressor.protectionType?.toStringWithContext(binding.root.context)
            }?.firstOrNull()
        binding.alertDescription.text = description
        binding.victimName.text = data.citizen?.name
        binding.dateTime.text = data.dtStart

        val pictureContact = data.citizen?.victimPicture
        // pictureResult is the Glide target when a picture id exists and null when it does not,
        // and that null case triggers the fallback below.
        val pictureResult =
            pictureContact?.let {
                Glide.with(binding.image)
                    .load(glideUrlBuilder.createGlideUrlForAttachId(it))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.ic_error_filled)
                    .into(binding.image)
            }

        // Recycled cards would otherwise keep the previous victim's image, or get it later from a
        // request still loading, so that request is cleared.
        if (pictureResult == null) {
            Glide.with(binding.image).clear(binding.image)
            // The fallback icon comes from the sos module's resources, while the error drawable
            // comes from the imported core R.
            binding.image.setImageResource(br.com.welvitor.agent.sos.R.drawable.ic_user)
        }
        binding.entityType.text = EntityType.PROTECTED.toString()
        binding.victimName.text = data.citizen?.name
        // A null phone leaves the identifier empty and skips masking.
        binding.identifier.text = data.citizen?.phone?.let { PhoneMaskUtils.maskPhoneString(it) }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is attached to the inflated child, which covers the card, so taps anywhere
        // on its content reach it.
        binding.root.setOnClickListener { l?.onClick(it) }
    }

    /**
     * Fills the card with fixed sample values and the current date. The two null arguments leave
     * those fields unset.
     */
    fun setExampleWidget() {
        setData(
            SosWidgetState(
                1L,
                "test",
                "test",
                "test",
                22.23,
                22.23,
                "test",
                Date(),
                "test",
                "test",
                "test",
                "test",
                null,
                "test",
                "test",
                null,
                "test",
            ),
        )
    }
}
