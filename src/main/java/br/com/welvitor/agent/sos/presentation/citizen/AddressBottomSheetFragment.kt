/*
 * A bottom sheet that shows the address currently selected in the activity-scoped SosViewModel.
 * onCreateView opens the sheet expanded, caps its height and observes selectedAddress. Each new
 * non-null address is passed to bind, which loads the address's attachment image through Glide
 * when one exists and fills the title and field views. A protected place gets its own title
 * string.
 */
package br.com.welvitor.agent.sos.presentation.citizen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import br.com.welvitor.agent.sos.data.model.sos.ProtectedPlaceAddressDto
import br.com.welvitor.agent.sos.databinding.FragmentBottomSheetAddressBinding
import br.com.welvitor.agent.sos.presentation.SosViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AddressBottomSheetFragment: Hilt_AddressBottomSheetFragment() {

    private lateinit var binding: FragmentBottomSheetAddressBinding

    /**
     * Scoped to the host activity, so this sheet reads the same selectedAddress as other fragments
     * of that activity.
     */
    private val viewModel by activityViewModels<SosViewModel>()

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetAddressBinding.inflate(inflater, container, false)

        // The cap is 90% of screen height; for example, a 2000 px tall display limits the sheet to
        // 1800 px.
        val maxHeight = (requireActivity().resources.displayMetrics.heightPixels * 0.9).toInt()

        (dialog as BottomSheetDialog).behavior.apply {
            // The dialog is cast to BottomSheetDialog to reach its behavior, and the sheet opens
            // fully expanded instead of peeking.
            state = BottomSheetBehavior.STATE_EXPANDED
            this.maxHeight = maxHeight
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Null selections
        // are skipped, which leaves the last bound address on screen.
        viewModel.selectedAddress.observe(viewLifecycleOwner) { it?.let(::bind) }

        return binding.root
    }

    private fun bind(address: CitizenAddressDto) {
        val attachId = address.attachId
        // A null attachId leaves the image empty and not clickable, clearing a previous address's.
        if (attachId != null) {
            val glideUrl = glideUrlBuilder.createGlideUrlForAttachId(attachId)
            Glide.with(binding.image)
                .load(glideUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(br.com.welvitor.agent.core.R.drawable.ic_error_filled)
                .into(binding.image)

            // The listener captures this address's URL, and binding a new address replaces the
            // listener.
            binding.image.setOnClickListener {
                requireActivity().startActivity(ImageActivity.createIntent(requireContext(), glideUrl))
            }
        } else {
            Glide.with(binding.image).clear(binding.image)
            binding.image.setOnClickListener(null)
        }

        // The title depends on the address's runtime type: a ProtectedPlaceAddressDto gets the
        // protected-place string, and any other address gets the default one.
        binding.title.text = getString(
            if(address is ProtectedPlaceAddressDto) R.string.sos_address_title_protected_place else R.string.sos_address_title
        )
        binding.addressType.value = address.addressType
        binding.address.value = address.address
        binding.number.value = address.number
        binding.neighborhood.value = address.neighborhood
        binding.complement.value = address.complement
        binding.city.value = address.city
        binding.zipCode.value = address.zipCode
        binding.description.value = address.description
    }
}
