/*
 * Shows an SOS citizen's live position and their known addresses on a Google Map, with a floating
 * menu of shortcuts to each of them. The view is bound and the map requested in onViewCreated. The
 * view model observers are registered only in onMapReady, once the map has been stored. Location
 * events from the SSE stream go back to the view model, and the citizen marker moves only from the
 * lastLocationDelta observer. Selected SOS state draws address pins and menu entries, and the
 * addressMarkers map is shared between drawing and focusing. Menu open state lives in isFabOpen,
 * which every caller flips itself after calling openFabMenu or closeFabMenu.
 */
package br.com.welvitor.agent.sos.presentation

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import br.com.welvitor.agent.core.common.utils.FabView
import br.com.welvitor.agent.core.presentation.ui.fragment.BackNavigationFragment
import br.com.welvitor.agent.sos.R
import br.com.welvitor.agent.sos.data.model.LocationTimeDelta
import br.com.welvitor.agent.sos.data.model.SosEventLocationModel
import br.com.welvitor.agent.sos.data.model.SosMapConstants
import br.com.welvitor.agent.sos.data.model.SosSseResult
import br.com.welvitor.agent.sos.data.model.SosTargets
import br.com.welvitor.agent.sos.data.model.SosWidgetState
import br.com.welvitor.agent.sos.data.model.sos.CitizenAddressDto
import br.com.welvitor.agent.sos.databinding.FragmentSosMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that getMapAsync hands the map back to onMapReady.
 */
class SosMapFragment: BackNavigationFragment(R.layout.fragment_sos_map), OnMapReadyCallback {

    private lateinit var binding: FragmentSosMapBinding
    private val viewModel: SosViewModel by activityViewModels()

    private var map: GoogleMap? = null
    private var citizenMarker: Marker? = null
    /**
     * Keyed by TARGET_ADDRESS_PREFIX plus the address id. An entry is stored only when addMarker
     * returns a marker, so a present key means the pin is drawn. Repeated SOS emissions use it to
     * avoid duplicate pins and menu entries, and focusOnAddress uses it to find a marker.
     */
    private val addressMarkers = mutableMapOf<String, Pair<CitizenAddressDto, Marker?>>()

    /**
     * Both buttons are created on the first citizen location and reused afterwards, so later
     * locations rebind the same menu entries instead of appending new ones.
     */
    private var citizenLocationButton: FabView? = null
    private var routeButton: FabView? = null
    /**
     * Neither openFabMenu nor closeFabMenu changes this flag, so every caller must flip it after
     * calling them to keep it in step with the overlay.
     */
    internal var isFabOpen = false

    private var dialog: AlertDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    /**
     * System back and the toolbar back button both end in the same popBackStack call.
     */
    override val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSosMapBinding.bind(view)

        setupNavigation()

        (childFragmentManager.findFragmentById(R.id.sos_map) as? SupportMapFragment)?.getMapAsync(
            this
        )

        viewModel.checkSseConnect()

        binding.lastLocationBackground.setOnClickListener {
            viewModel.focusOnCitizen()
        }

        binding.mainFab.setOnClickListener {
            if (isFabOpen) closeFabMenu() else openFabMenu()
            isFabOpen = !isFabOpen
        }

        binding.blurView.setOnClickListener {
            closeFabMenu()
            // The blur overlay is only visible while the menu is open, so flipping here always
            // returns the flag to false.
            isFabOpen = !isFabOpen
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun setupNavigation() {
        binding.backBtn.setOnClickListener { onBackPressed() }
    }

    private fun onBackPressed() {
        findNavController().popBackStack()
    }

    /**
     * Interpolates latitude and longitude linearly over 1000 ms from the marker's current
     * position. For example, going from latitude 10 to 12, a fraction of 0.25 gives 10 + 2 × 0.25
     * = 10.5.
     */
    private fun animateMarker(marker: Marker, toPosition: LatLng) {
        val startPosition = marker.position

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val fraction = animation.animatedFraction
                val lat = startPosition.latitude + (toPosition.latitude - startPosition.latitude) * fraction
                val lng = startPosition.longitude + (toPosition.longitude - startPosition.longitude) * fraction
                marker.position = LatLng(lat, lng)
            }
        }

        valueAnimator.start()
    }

    /**
     * Observers are attached here rather than in onViewCreated, so their handlers normally run
     * with map already set.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.mapType = DEFAULT_MAP_TYPE
        map = googleMap

        viewModel.focusOnCitizen()

        viewModel.sosMapEvent.observe(viewLifecycleOwner, ::onEvent)
        viewModel.selectedSos.observe(viewLifecycleOwner, ::onSosInfo)
        viewModel.sseData.observe(viewLifecycleOwner, ::onSseEvent)
        viewModel.lastLocationDelta.observe(viewLifecycleOwner) {
            // Only a LastLocation state carries a delta and a location to draw.
            if (it != SosLocationState.Empty && it is SosLocationState.LastLocation) {
                onCitizenLocation(it.lastLocation, it.events)
            }
        }
        binding.toggleMapType.setOnClickListener {
            toggleMapType(googleMap)
        }
    }

    private fun onEvent(event: SosMapEvent) {
        when (event) {
            is SosMapEvent.FocusOnAddress -> focusOnAddress(event.address)
            is SosMapEvent.OpenRoute -> openRoute(event.destination)
            SosMapEvent.FocusOnCitizen -> focusOnMarker(citizenMarker)
        }
    }

    /**
     * Only location events are acted on, and they go to the view model. The map itself changes
     * only through the lastLocationDelta observer registered in onMapReady.
     */
    private fun onSseEvent(result: SosSseResult) {
        when (result) {
            SosSseResult.Connected,
                is SosSseResult.EventAck,
                    is SosSseResult.EventFinalize -> {
                // no action
            }
            is SosSseResult.EventLocation -> {
                viewModel.calculateLocationTimeDelta(result.events)
            }
            SosSseResult.Empty -> {
                // no action
            }
        }
    }

    /**
     * The first call adds the citizen marker tagged TARGET_CITIZEN, and later calls animate that
     * marker to the new point. The menu buttons are rebound on every call, so their click handlers
     * always capture the newest latLng. If map is null, the text and buttons still update but no
     * marker is drawn.
     */
    private fun onCitizenLocation(delta: LocationTimeDelta, location: SosEventLocationModel) {
        binding.lastLocation.text = LocationTimeFormatter.format(requireContext(), delta)
        val latLng = LatLng(location.latitude, location.longitude)

        map?.let {
            if (citizenMarker == null) {
                // addMarker can return null. In that case citizenMarker stays null and the next
                // location tries to add it again.
                citizenMarker = it.addMarker(createCitizenMarker(location))?.apply {
                    tag = SosTargets.TARGET_CITIZEN
                }
            } else {
                citizenMarker?.let { marker -> animateMarker(marker, latLng) }
            }
        }

        citizenLocationButton = citizenLocationButton.updateFabButton(
            text = getString(R.string.map_protected_location),
            iconResId = R.drawable.ic_user
        ) {
            this.map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
            closeFabMenu()
            isFabOpen = !isFabOpen
        }

        routeButton = routeButton.updateFabButton(
            text = getString(R.string.map_plot_route_to_the_protected),
            iconResId = R.drawable.ic_action_directions
        ) {
            openRoute(latLng)
        }
    }

    /**
     * Returns early until the map exists. Protected places are drawn first, red when their key
     * equals sos.target. Existing pins only get their icon refreshed, so a change of target
     * recolors them.
     */
    private fun onSosInfo(sos: SosWidgetState) {
        val map = this.map ?: return

        binding.lastLocationBackground.isVisible = true
        binding.lastLocationHeader.isVisible = true
        binding.lastLocation.isVisible = true

        sos.citizen?.protectedPlaces?.forEachIndexed { index, address ->
            val markerIndex = index + 1

            val key = "${SosTargets.TARGET_ADDRESS_PREFIX}${address.id}"
            // Menu numbers are 1-based and count places without coordinates too. Places [A without
            // coordinates, B] label B as number 2.
            val isTarget = key == sos.target
            if (address.latitude != null && address.longitude != null) {
                val latLng = LatLng(address.latitude, address.longitude)

                // Added with the pin only, so a later emission does not add the entry again.
                if (addressMarkers[key] == null) addFabView(
                    getString(R.string.map_protected_place, markerIndex),
                    iconResId = R.drawable.ic_my_location
                ) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
                    closeFabMenu()
                    isFabOpen = !isFabOpen
                }

                val drawable = if (isTarget) R.drawable.pin_red else R.drawable.pin

                if (addressMarkers[key] == null) {
                    map.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .icon(createMarkerIcon(drawable))
                    )?.apply {
                        addressMarkers[key] = address to this
                        tag = key
                    }
                } else {
                    // The marker is reused and only its icon is swapped, so the pin keeps its
                    // position and tag.
                    addressMarkers[key]?.let {
                        it.second?.setIcon(createMarkerIcon(drawable))
                    }
                }
            }
        }

        // Registered addresses share the same key prefix as protected places. An address whose id
        // already has a pin is skipped, and these pins are never recolored.
        sos.citizen?.addresses?.forEachIndexed { index, address ->
            val markerIndex = index + 1

            val key = "${SosTargets.TARGET_ADDRESS_PREFIX}${address.id}"
            if (addressMarkers[key] == null && address.latitude != null && address.longitude != null) {
                val latLng = LatLng(address.latitude, address.longitude)
                val drawable = R.drawable.pin

                addFabView(
                    getString(R.string.map_registered_address, markerIndex),
                    iconResId = R.drawable.ic_my_location
                ) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
                    closeFabMenu()
                    isFabOpen = !isFabOpen
                }

                map.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .icon(createMarkerIcon(drawable))
                )?.apply {
                    addressMarkers[key] = address to this
                    tag = key
                }
            }
        }
    }

    /**
     * Zooms in to DEFAULT_ZOOM only when the camera is further out than that. Otherwise it pans
     * and keeps the zoom: zoom 12 goes to 18, while zoom 19 stays at 19. A null marker does
     * nothing.
     */
    private fun focusOnMarker(marker: Marker?) {
        marker?.let {
            map?.let { map ->
                if (map.cameraPosition.zoom < DEFAULT_ZOOM) {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            it.position,
                            DEFAULT_ZOOM
                        )
                    )
                } else {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLng(
                            it.position
                        )
                    )
                }
            }
        }
    }

    private fun createCitizenMarker(
        citizenLocation: SosEventLocationModel
    ): MarkerOptions {
        val latLng = LatLng(citizenLocation.latitude, citizenLocation.longitude)

        // The red person pin is used when target is null or equals TARGET_CITIZEN; any other
        // target gets the plain person pin.
        val drawable = if (citizenLocation.target != null && SosTargets.TARGET_CITIZEN != citizenLocation.target) {
            R.drawable.pin_person
        } else {
            R.drawable.pin_person_red
        }

        // A zIndex of 2 draws the citizen above address pins, which use the default zIndex.
        return MarkerOptions()
            .position(latLng)
            .zIndex(2.0f)
            .icon(createMarkerIcon(drawable))
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap, which becomes the
     * marker icon. The !! throws if the resource cannot be loaded.
     */
    private fun createMarkerIcon(drawableId: Int): BitmapDescriptor {
        val vectorDrawable = ContextCompat.getDrawable(
            requireContext(),
            drawableId
        )!!

        val height = vectorDrawable.intrinsicHeight
        val width = vectorDrawable.intrinsicWidth
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Gives no camera move when the address has no drawn pin.
     */
    private fun focusOnAddress(address: CitizenAddressDto) {
        val key = "${SosTargets.TARGET_ADDRESS_PREFIX}${address.id}"
        val marker = addressMarkers[key]?.second
        focusOnMarker(marker)
    }

    private fun openRoute(destination: LatLng) {
        // Locale.ENGLISH keeps a dot as the decimal separator, since a locale such as pt-BR would
        // format coordinates with commas.
        val uri = String.format(
            Locale.ENGLISH,
            SosMapConstants.GOOGLE_URI_FORMAT,
            SosMapConstants.GOOGLE_NAVIGATION_QUERY,
            destination.latitude,
            destination.longitude
        )
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // The intent is limited to the Maps package. If no activity there handles it,
            // startActivity throws ActivityNotFoundException.
            setPackage(SosMapConstants.GOOGLE_MAPS_PACKAGE)
        }.also {
            startActivity(it)
        }
    }

    /**
     * The button image shows the type the next tap will switch to: leaving hybrid sets the
     * satellite icon, and leaving any other type sets the map icon.
     */
    private fun toggleMapType(map: GoogleMap) {
        val mapType = map.mapType
        if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
            binding.toggleMapType.setImageResource(R.drawable.ic_satellite)
            map.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else {
            binding.toggleMapType.setImageResource(R.drawable.ic_map)
            map.mapType = GoogleMap.MAP_TYPE_HYBRID
        }
    }

    /**
     * bringToFront lifts the overlay and the buttons above the map and the other views in the
     * layout.
     */
    private fun openFabMenu() {
        binding.blurView.apply {
            isVisible = true
            animate().alpha(0.8f).setDuration(300).start()
            bringToFront()
        }
        binding.wrapperButtons.apply {
            isVisible = true
            animate().alpha(1f).setDuration(300).start()
            bringToFront()
        }
        binding.mainFab.setImageResource(R.drawable.ic_action_close)
    }

    internal fun closeFabMenu() {
        // Visibility is set to gone only after the 300 ms fade ends, so the views stay laid out
        // during the fade.
        binding.blurView.animate().alpha(0f).setDuration(300).withEndAction {
            binding.blurView.isVisible = false
        }.start()
        binding.wrapperButtons.animate().alpha(0f).setDuration(300).withEndAction {
            binding.wrapperButtons.isVisible = false
        }.start()
        binding.mainFab.setImageResource(R.drawable.ic_action_map_list)
    }

    /**
     * Each new FabView is appended to wrapperButtons, so the menu order follows the order in which
     * entries are added.
     */
    private fun addFabView(
        text: String,
        @DrawableRes iconResId: Int,
        onClick: () -> Unit
    ): FabView {
        return FabView(requireContext()).apply {
            setFabData(text, iconResId, onClick)
            binding.wrapperButtons.addView(this)
        }
    }

    /**
     * Rebinds an existing button when there is one, and otherwise creates and adds a new one. The
     * caller must store the result back into its field so that reuse works.
     */
    private fun FabView?.updateFabButton(
        text: String,
        @DrawableRes iconResId: Int,
        onClick: () -> Unit
    ): FabView {
        return this?.apply {
            setFabData(text, iconResId, onClick)
        } ?: addFabView(text, iconResId, onClick)
    }

    companion object {
        /**
         * Shared by every focus and shortcut action as the close-up zoom level.
         */
        private const val DEFAULT_ZOOM = 18f
        private const val DEFAULT_MAP_TYPE = GoogleMap.MAP_TYPE_NORMAL
    }
}
