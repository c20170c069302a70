/*
 * Shows one selected SOS alert: a victim card, aggressor and protected-place lists, an
 * acknowledge/finalize action button, a map and a chat button. All data comes from the
 * activity-scoped SosViewModel. selectedSos rebuilds the screen on every emission, sseData applies
 * live ack, finalize and location updates, event drives dialogs, loading and bottom sheets, and
 * chatAccessState connects or disconnects ChatViewModel, whose state enables the chat button. The
 * map arrives asynchronously, and onMapReady then observes lastLocationDelta and centers on
 * victimLocation. Leaving through back navigation disconnects the chat, and onDestroy cancels the
 * SSE subscription.
 */
package br.com.welvitor.agent.sos.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.welvitor.agent.chat.presentation.ui.ChatState
import br.com.welvitor.agent.chat.presentation.ui.ChatViewModel
import br.com.welvitor.agent.core.presentation.ui.fragment.BackNavigationFragment
import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.data.model.SosEventAck
import br.com.welvitor.agent.sos.data.model.SosEventFinalize
import br.com.welvitor.agent.sos.data.model.SosEventLocationModel
import br.com.welvitor.agent.sos.data.model.SosSseResult
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import br.com.welvitor.agent.sos.databinding.FragmentDetailsSosBinding
import br.com.welvitor.agent.sos.presentation.agressor.AggressorCard
import br.com.welvitor.agent.sos.presentation.citizen.AddressBottomSheetFragment
import br.com.welvitor.agent.sos.presentation.citizen.CitizenAddressCard
import br.com.welvitor.agent.sos.presentation.citizen.CitizenBottomSheetFragment
import br.com.welvitor.agent.sos.presentation.finalize.SosChatCallback
import br.com.welvitor.lib.loadingdialog.LoadingDialog
import br.com.welvitor.lib.logger.Logger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions

class SosDetailsFragment : BackNavigationFragment(R.layout.fragment_details_sos), OnMapReadyCallback {

    private lateinit var binding: FragmentDetailsSosBinding
    /**
     * Scoped to the activity, so other activityViewModels callers in the same activity get this
     * same instance.
     */
    private val viewModel: SosViewModel by activityViewModels()
    private val chatViewModel: ChatViewModel by activityViewModels()
    /**
     * Assigned only in onMapReady and used only there and in the lastLocationDelta observer
     * registered there, so it is always set before it is read.
     */
    private lateinit var map: GoogleMap
    /**
     * Latest known victim coordinates. They are read only once, when the map becomes ready, to
     * place the camera; later updates do not move it.
     */
    private var victimLocation: LatLng? = null
    /**
     * The setter dismisses the previous dialog before storing the new one, so at most one dialog
     * is shown; assigning null just dismisses.
     */
    private var dialog: AlertDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    /**
     * Same replace-and-dismiss rule as dialog, for the loading overlay.
     */
    private var loadingDialog: LoadingDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDetailsSosBinding.bind(view)
        // Safe cast: if the map child fragment is missing, onMapReady never runs, so map stays
        // unassigned and lastLocationDelta is never observed.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
        setupNavigation()
        viewModel.selectedSos.observe(viewLifecycleOwner) {
            // Runs on every emission (an SSE event.ack or event.location re-emits the selected
            // SOS), so it connects only when no subscription is running.
            viewModel.checkSseConnect()
            // A location model is built only when coordinates and timestamp are all present, so
            // the stored position goes through the same delta calculation as a live location
            // event.
            if (it.latitude != null && it.longitude != null && it.dtLocationUtc != null) {
                onEventLocation(
                    SosEventLocationModel(
                        it.latitude,
                        it.longitude,
                        it.dtLocationUtc,
                        it.target
                    )
                )
            }
            // The camera target needs only coordinates, so it is set even when no timestamp
            // exists.
            if (it.latitude != null && it.longitude != null) {
                victimLocation = LatLng(it.latitude, it.longitude)
            }
            binding.victimCard.setData(it)

            it.citizen?.let { citizen ->
                binding.victimCard.setOnClickListener {
                    viewModel.showCitizen(citizen)
                }
            }
            setupAggressors(it)
            setupProtectPlace(it)
            // All four fields are passed so that an SOS already finalized on load hides the
            // button.
            setActionButton(it.userAck, it.dtAck, it.userEnd, it.dtEnd)
            it.citizen?.let { citizen ->
                chatViewModel.setTitle(getString(R.string.sos_chat_title, citizen.name))
            }
        }
        viewModel.sseData.observe(viewLifecycleOwner) {
            onSseEvent(it)
        }
        viewModel.hasSseConnection.observe(viewLifecycleOwner) {
            // The action button is clickable only while the SSE connection is up, whatever label
            // setActionButton gave it.
            binding.fabAction.isEnabled = it
        }
        viewModel.event.observe(viewLifecycleOwner) {
            onEvent(it)
        }

        viewModel.chatAccessState.observe(viewLifecycleOwner) {
            onChatAccessState(it)
        }
        chatViewModel.state.observe(viewLifecycleOwner) {
            onChatState(it)
        }
    }

    /**
     * Enabled from creation, so the system back gesture goes through the same onBackPressed as the
     * back icon and disconnects the chat first.
     */
    override val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }


    /**
     * Cards are cleared first because the selectedSos observer runs on every emission; without
     * this, each re-emission would duplicate them. A null or empty list hides the title and
     * divider. Tapping a card passes that place to selectAddress.
     */
    private fun setupProtectPlace(data: SosWidgetState) {
        binding.protectPlaceLinearLayout.removeAllViews()
        val protectedPlace = data.citizen?.protectedPlaces
        val hasProtectedPlace = !protectedPlace.isNullOrEmpty()

        binding.protectPlaceTitle.isVisible = hasProtectedPlace
        binding.protectPlaceDivider.isVisible = hasProtectedPlace
        protectedPlace?.let {
            for (place in protectedPlace) {
                val card = CitizenAddressCard(requireContext()).apply {
                    bind(place)
                    setOnClickListener {
                        viewModel.selectAddress(place)
                    }
                }
                binding.protectPlaceLinearLayout.addView(card)
            }
        }

    }

    /**
     * Rebuilt from scratch on every emission like the protected places; aggressor cards get no
     * click handler.
     */
    private fun setupAggressors(data: SosWidgetState) {
        binding.aggressorLinearLayout.removeAllViews()
        val aggressors = data.citizen?.aggressors
        val hasAggressors = !aggressors.isNullOrEmpty()

        binding.aggressorTitle.isVisible = hasAggressors
        binding.aggressorDivider.isVisible = hasAggressors
        aggressors?.let {
            for (aggressor in aggressors) {
                val card = AggressorCard(requireContext()).apply {
                    bind(aggressor)
                }
                binding.aggressorLinearLayout.addView(card)
            }
        }
    }

    private fun onEvent(event: SosEvent) {
        // Every event closes the loading overlay first, so the overlay from ShowLoading stays up
        // only until the next event, such as AckSuccess or ShowAckError.
        loadingDialog?.dismiss()
        when (event) {
            is SosEvent.ShowAckConfirmation -> showAckDialog(event.victimName)
            SosEvent.ShowAckError -> showAckErrorDialog()
            SosEvent.ShowLoading -> showLoading()
            // No UI change here; the button changes only when ack data reaches setActionButton
            // through selectedSos or an SSE event.
            SosEvent.AckSuccess -> Unit
            SosEvent.ShowCitizenBottomSheet -> showCitizenBottomSheet()
            SosEvent.ShowAddressBottomSheet -> showAddressBottomSheet()
            // A chat message acknowledged the SOS, so the button offers to finalize it, as for an
            // acknowledged SOS.
            SosEvent.AckSuccessByMessage -> {
                with(binding.fabAction) {
                    setOnClickListener {
                        findNavController().navigate(SosDetailsFragmentDirections.toFinalizeSosFragment())
                    }
                    text = requireContext().getString(R.string.sos_details_finalize)
                }
            }
        }
    }

    private fun showLoading() {
        // Going through the setter dismisses any earlier overlay.
        loadingDialog = LoadingDialog(
            requireActivity(),
            caption = 1
        )
    }

    private fun onSseEvent(result: SosSseResult) {
        // Only ack, finalize and location results change the screen; connection status is taken
        // from hasSseConnection instead.
        when (result) {
            is SosSseResult.Connected -> {}
            is SosSseResult.EventAck -> onEventAck(result.events)
            is SosSseResult.EventFinalize -> onEventEnd(result.events)
            is SosSseResult.EventLocation -> onEventLocation(result.events)
            is SosSseResult.Empty -> {}
            else -> {}
        }
    }

    private fun onEventAck(ack: SosEventAck) {
        // No end fields are passed, so the finalize info is hidden and, with a non-empty userAck,
        // the button offers to finalize.
        setActionButton(ack.userAck, ack.dtAck)
    }

    private fun onEventEnd(finalize: SosEventFinalize) {
        // A finalized SOS ends the chat before the button is updated; with userEnd set, the button
        // is hidden.
        viewModel.disconnectChat()
        setActionButton(finalize.userAck, finalize.dtAck, finalize.userEnd, finalize.dtEnd)
    }

    private fun onEventLocation(data: SosEventLocationModel) {
        // Updates the stored position, but once the map is ready, the camera is not moved again.
        viewModel.calculateLocationTimeDelta(data)
        victimLocation = LatLng(data.latitude, data.longitude)
    }

    /**
     * Picks one of three button states. If userAck is null or empty, the button acknowledges via
     * ackSosConfirmation. If userAck is set and userEnd is empty, it navigates to finalize. If
     * both are set, it is hidden. The info lines below are shown only when both the user and the
     * date for that step are non-empty.
     */
    private fun setActionButton(
        userAck: String? = null,
        dtAck: String? = null,
        userEnd: String? = null,
        dtEnd: String? = null
    ) {
        with(binding.fabAction) {
            // Already acknowledged: offer to finalize unless the SOS has already ended
            if (!userAck.isNullOrEmpty()) {
                if (userEnd.isNullOrEmpty() && userAck?.isNotEmpty() == true) {
                    setOnClickListener {
                        findNavController().navigate(SosDetailsFragmentDirections.toFinalizeSosFragment())
                    }
                    text = requireContext().getString(R.string.sos_details_finalize)
                } else {
                    this.isVisible = false
                }
            } else {
                setOnClickListener { viewModel.ackSosConfirmation() }
                text = requireContext().getString(R.string.sos_details_ack)
            }
        }
        with(binding.ackInfo) {
            if (!userAck.isNullOrEmpty() && !dtAck.isNullOrEmpty()) {
                isVisible = true
                setText(
                    requireContext().getString(
                        R.string.sos_details_ack_info,
                        userAck,
                        dtAck
                    )
                )
            } else {
                this.isVisible = false
            }
        }
        with(binding.ackFinalize) {
            if (!userEnd.isNullOrEmpty() && !dtEnd.isNullOrEmpty()) {
                isVisible = true
                setText(
                    requireContext().getString(
                        R.string.sos_details_finalize_info,
                        userEnd,
                        dtEnd
                    )
                )
            } else {
                this.isVisible = false
            }
        }
    }

    private fun showAckDialog(victimName: String?) {
        // Not cancelable, so the user must choose; only the positive button calls ackSos.
        dialog = AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.sos_details_ack_confirmation, victimName))
            .setPositiveButton(R.string.sos_details_ack) { _, _ ->
                viewModel.ackSos()
            }
            .setNegativeButton(R.string.all_cancel, null)
            .setCancelable(false)
            .show()
    }

    private fun showAckErrorDialog() {
        // Retry calls ackSos directly, without asking for confirmation again.
        dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.sos_details_ack_error_title)
            .setMessage(R.string.sos_details_ack_error_message)
            .setPositiveButton(R.string.all_retry) { _, _ ->
                viewModel.ackSos()
            }
            .setNegativeButton(R.string.all_cancel, null)
            .setCancelable(false)
            .show()
    }

    companion object {
        /**
         * Zoom level used only for the initial camera move in onMapReady.
         */
        private const val DEFAULT_ZOOM = 16f
        private const val TAG = "SosDetailsFragment"
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A missing resource throws and a rejected style returns false; both are only logged, and
        // the map keeps its default style.
        try {
            val success =
                map.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.map_style
                    )
                )
            if (!success) {
                Logger.e(TAG, "Error to apply map style")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Error to apply map style", e)
        }
        // Map taps do nothing until a LastLocation state arrives and setOnMapClickListener
        // replaces this listener.
        map.setOnMapClickListener {}
        map.uiSettings.isMapToolbarEnabled = false
        // Registered here rather than in onViewCreated because the handler installs map click
        // listeners and needs map assigned.
        viewModel.lastLocationDelta.observe(viewLifecycleOwner) {
            when (it) {
                SosLocationState.Empty -> {}
                is SosLocationState.LastLocation -> {
                    binding.lastLocation.text =
                        LocationTimeFormatter.format(requireContext(), it.lastLocation)
                    binding.lastLocation
                        .setTextColor(requireContext().getColor(R.color.sentry_m3_textColor))
                    setOnMapClickListener {
                        findNavController().navigate(SosDetailsFragmentDirections.toSosMapFragment())
                    }
                }
                else -> {}
            }
        }
        // A null location leaves the default camera position.
        victimLocation?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, DEFAULT_ZOOM))
        }
    }

    /**
     * Gives map taps and taps on the surrounding container the same action.
     */
    private fun setOnMapClickListener(listener: () -> Unit) {
        map.setOnMapClickListener {
            listener.invoke()
        }
        binding.mapContainer.setOnClickListener {
            listener.invoke()
        }
    }

    private fun setupNavigation() {
        binding.icBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun onBackPressed() {
        // The chat is closed before leaving, so the connection does not outlive this screen
        // through back navigation.
        viewModel.disconnectChat()
        findNavController().popBackStack()
    }

    private fun showCitizenBottomSheet() {
        val bottomSheetFragment = CitizenBottomSheetFragment()
        // Shown on the activity's fragment manager rather than this fragment's child manager.
        bottomSheetFragment.show(requireActivity().supportFragmentManager, null)
    }

    private fun showAddressBottomSheet() {
        val bottomSheetFragment = AddressBottomSheetFragment()
        bottomSheetFragment.show(requireActivity().supportFragmentManager, null)
    }

    private fun onChatAccessState(state: SosChatAccessState) {
        // Any other access state leaves the chat connection as it is.
        if (state is SosChatAccessState.Access) {
            chatViewModel.connect(state.access, SosChatCallback(viewModel))
        } else if (state is SosChatAccessState.NoAccess) {
            chatViewModel.disconnect()
        }
    }

    private fun onChatState(state: ChatState) {
        // Other ChatState values leave the chat button unchanged.
        if (state == ChatState.Connected) {
            binding.chatBtn.isEnabled = true
            binding.chatBtn.setOnClickListener {
                findNavController()
                    .navigate(SosDetailsFragmentDirections.toSosChatFragment())
            }
        } else if (state == ChatState.Disconnected) {
            binding.chatBtn.isEnabled = false
            binding.chatBtn.setOnClickListener(null)
        }
    }

    override fun onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so the subscription is canceled only when
        // the fragment itself is destroyed. The dialogs are dismissed so that their windows do not
        // outlive the activity.
        viewModel.cancelSubscription()
        dialog?.dismiss()
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
