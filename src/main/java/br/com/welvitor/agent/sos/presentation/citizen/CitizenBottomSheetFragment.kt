/*
 * A bottom sheet dialog fragment that shows the citizen currently selected in the activity-scoped
 * SosViewModel. On creation it expands the sheet, caps its height at 90% of the screen, and then
 * binds the selected citizen or dismisses itself when there is none. Binding fills the name, birth
 * date with age, sex and masked phone, and loads the victim picture, which opens in ImageActivity
 * on tap. It adds one CitizenAddressCard per address, and clicking a card passes that address to
 * selectAddress.
 */
package br.com.welvitor.agent.sos.presentation.citizen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import br.com.welvitor.agent.core.R
import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder
import br.com.welvitor.agent.core.common.utils.PhoneMaskUtils
import br.com.welvitor.agent.core.presentation.image.ImageActivity
import br.com.welvitor.agent.sos.common.utils.DtBirthUtils
import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import br.com.welvitor.agent.sos.data.model.sos.CitizenEventDto
import br.com.welvitor.agent.sos.data.model.sos.Sex
import br.com.welvitor.agent.sos.databinding.FragmentBottomSheetCitizenBinding
import br.com.welvitor.agent.sos.presentation.SosViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CitizenBottomSheetFragment : Hilt_CitizenBottomSheetFragment() {

    /**
     * Scoped to the host activity, so the selection made there is readable here and selectAddress
     * reaches the same instance.
     */
    private val viewModel: SosViewModel by activityViewModels()
    private lateinit var binding: FragmentBottomSheetCitizenBinding

    @Inject
    lateinit var glideUrlBuilder: GlideUrlBuilder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetCitizenBinding.inflate(inflater, container, false)

        // For example, a 2000-pixel-tall display gives a maxHeight of 1800; the cast expects this
        // fragment's dialog to be a BottomSheetDialog.
        val height = (requireActivity().resources.displayMetrics.heightPixels * 0.9).toInt()
        (dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            maxHeight = height
        }

        // The value is read once and not observed afterwards; with no selection the fragment
        // dismisses but still returns the root.
        viewModel.selectedCitizen.value?.let(::bind) ?: dismiss()

        return binding.root
    }

    private fun bind(citizen: CitizenEventDto) {
        citizen.victimPicture?.let { attachId ->
            val glideUrl = glideUrlBuilder.createGlideUrlForAttachId(attachId)
            Glide.with(binding.image)
                .load(glideUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_error_filled)
                .into(binding.image)

            binding.image.setOnClickListener {
                requireActivity().startActivity(ImageActivity.createIntent(requireContext(), glideUrl))
            }
        }

        binding.name.value = citizen.name
        // A null birth date leaves the field null; otherwise the date and the computed age are
        // formatted into the string resource.
        binding.dtBirth.value = citizen.dtBirth?.let {
            getString(
                br.com.welvitor.agent.sos.R.string.sos_citizen_age,
                DtBirthUtils.fromBackendFormat(it),
                DtBirthUtils.getAgeFromBackendFormat(it),
            )
        }
        binding.sex.value = citizen.sex?.let {
            // Any non-null value other than FEMALE shows the male string.
            if (it == Sex.FEMALE) {
                getString(br.com.welvitor.agent.sos.R.string.sos_citizen_sex_female)
            } else {
                getString(br.com.welvitor.agent.sos.R.string.sos_citizen_sex_male)
            }
        }

        binding.phoneBtn.setOnClickListener {
            // A null or empty phone makes the tap do nothing; otherwise the raw, unmasked number
            // goes into the dial URI.
            if (citizen.phone.isNullOrEmpty() == false) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${citizen.phone}")))
            }
        }
        binding.phone.value = citizen.phone?.let { PhoneMaskUtils.maskPhoneString(it) }

        val addresses: List<CitizenAddressDto> = citizen.addresses.orEmpty()

        // Clearing first stops repeated bind calls from stacking duplicate cards; the list and
        // spacer hide together when there are no addresses.
        binding.addresses.removeAllViews()
        binding.addresses.isVisible = addresses.isNotEmpty()
        binding.spacer.isVisible = addresses.isNotEmpty()

        addresses.forEach { address ->
            binding.addresses.addView(
                CitizenAddressCard(requireContext()).apply {
                    bind(address)
                    // This goes through the card's override, so the click is registered on its
                    // inflated root.
                    setOnClickListener { viewModel.selectAddress(address) }
                }
            )
        }
    }
}
