/*
 * Shows a location from a scanned code in a bottom sheet, with its coordinates, a static map
 * preview with one marker, and a street address looked up in the background. onCreate reads the
 * location from the arguments. onViewCreated fills the coordinate texts, forwards the map view's
 * lifecycle and starts a reachability check. The check's callback leads through initMap and
 * getMapAsync to onMapReady, which places the marker, moves the camera and starts the geocoder
 * thread; that thread posts the first address line back to the UI thread. The copy button reads
 * the address back from its view, so it has a looked-up address to copy only after that lookup has
 * succeeded.
 */
package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeActionsOverviews

import actions.BarcodeActions
import android.content.res.ColorStateList
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.elevation.SurfaceColors
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.beltalia.michael.qrtools.R
import com.beltalia.michael.qrtools.ui.bottomsheets.BaseBottomSheet
import databinding.PlaceSheetBinding
import tools.BarcodeContent
import utils.ClipboardHelper
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale

class BottomSheetPlace : BaseBottomSheet() {
    private var map: GoogleMap? = null
    /**
     * Starts as a default GeoLocation and is replaced in onCreate when arguments are present; the
     * map, the coordinate texts, the geocoder and the open-in-maps action all read it.
     */
    private var location: BarcodeContent.GeoLocation = BarcodeContent.GeoLocation()

    private lateinit var binding: PlaceSheetBinding

    /**
     * When a network becomes available the map is requested again through initMap; loss and
     * capability changes only call through to the base class.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            initMap()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ──────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // When arguments are set they must hold a GeoLocation under this key, since a missing
            // entry makes the non-null cast throw.
            location = requireArguments().getSerializable(BUNDLE_LOCATION_KEY) as BarcodeContent.GeoLocation
        }

        Firebase.analytics.logEvent("view_bottom_sheet_place", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PlaceSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applySurfaceTint()

        binding.buttonOpenMap.setOnClickListener { onOpenInMapsClick(it) }
        binding.buttonCopyAddress.setOnClickListener { onCopyAddressClick(it) }

        // MapView needs the fragment's lifecycle forwarded by hand; it is created and resumed at
        // once here, and onDestroyView pauses and destroys it.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()

        binding.textLatitude.text = location.latitude.toString()
        binding.textLongitude.text = location.longitude.toString()

        // onNetworkChecked ignores the value and calls initMap for true, false or null alike, so
        // the check only delays the map request until the connect attempt ends, at most about its
        // 1500 ms timeout.
        LocationReachabilityCheck { isReachable ->
            onNetworkChecked(isReachable)
        }
    }

    /**
     * The map was created and resumed in onViewCreated, so it is paused and destroyed with the view.
     */
    override fun onDestroyView() {
        binding.mapView.onPause()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    // ──────────────────────────────────────────────────────────────────────────
    // Private Methods
    // ──────────────────────────────────────────────────────────────────────────

    private fun applySurfaceTint() {
        // Tints the location panel with the first elevation level of the Material surface color.
        val colorSurface1 = SurfaceColors.SURFACE_1.getColor(requireContext())
        binding.layoutLocation.backgroundTintList = ColorStateList.valueOf(colorSurface1)
    }

    private fun initMap() {
        // A failure to initialize the Maps SDK is only logged and the map is still requested; the
        // toast appears only when requestMapAsync throws.
        try {
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            requestMapAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Error: Invalid location", Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestMapAsync() {
        // The callback arrives later on the main thread once the map is ready, so nothing after
        // this call can rely on the map existing.
        binding.mapView.getMapAsync { googleMap -> onMapReady(googleMap) }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        // Only configure the map if the fragment is still added and has an activity
        if (!isAdded || activity == null) return

        // initMap can run more than once (from the reachability result and from the network
        // callback), so the marker from an earlier call is removed before the new one is added.
        if (map != null) {
            map!!.clear()
        }
        map = googleMap
        // With all gestures off the map is a fixed preview; moving around is left to the
        // open-in-maps button.
        googleMap.uiSettings.setAllGesturesEnabled(false)

        val position = LatLng(location.latitude, location.longitude)
        val markerTitle = getString(R.string.location_from_qrcode)
        googleMap.addMarker(MarkerOptions().position(position).title(markerTitle.toString()))

        // Zoom 10 centres the camera on the marker at roughly city scale.
        val cameraPosition = CameraPosition.Builder().target(position).zoom(10f).build()
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

        // The lookup blocks, so it runs off the main thread and only the address is posted back.
        // Only one result is requested. The address view stays hidden when the list is empty or
        // null, or the lookup throws IOException or IllegalArgumentException.
        val host = requireActivity()
        val geocoder = Geocoder(host, Locale.getDefault())
        Thread {
            try {
                val addresses: List<Address>? =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                if (!addresses.isNullOrEmpty()) {
                    // getAddressLine(0) takes just the first formatted line of that single result.
                    val address = addresses[0].getAddressLine(0)
                    host.runOnUiThread {
                        binding.textAddress.text = address
                        binding.textAddress.visibility = View.VISIBLE
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun onNetworkChecked(isReachable: Boolean?) {
        initMap()
    }

    private fun onOpenInMapsClick(v: View) {
        // Coordinates are passed as their Double string forms; for example 48.1 and 11.5 become
        // "48.1" and "11.5".
        BarcodeActions.openMap(
            context = requireContext(),
            latitude = location.latitude.toString(),
            longitude = location.longitude.toString(),
        )
    }

    private fun onCopyAddressClick(v: View) {
        val label = getString(R.string.address)
        // Copies whatever the address view shows at click time; only a successful geocoder lookup
        // writes to that view.
        ClipboardHelper.copy(requireContext(), label, binding.textAddress.text.toString())
        Toast.makeText(
            requireContext(),
            R.string.snackbar_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A simple async reachability check that runs off the main thread.
     * Attempts to open a TCP connection to Google DNS (8.8.8.8) on port 53
     * with a short timeout and passes the result to the callback.
     */
    class LocationReachabilityCheck(
        private val mConsumer: ReachabilityCallback
    ) : AsyncTask<Void?, Void?, Boolean?>() {

        /**
         * Receives the probe's result on the main thread, since onPostExecute runs there.
         */
        fun interface ReachabilityCallback {
            fun onResult(reachable: Boolean?)
        }

        init {
            // Immediately start the network check on creation
            @Suppress("DEPRECATION")
            this.execute()
        }

        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg voids: Void?): Boolean? {
            // Any IOException from connecting, including the timeout, counts as unreachable; only
            // true or false is returned, so the nullable result never carries null from here.
            return try {
                val socket = Socket()
                val host = "8.8.8.8"   // Google DNS
                val port = 53
                socket.connect(InetSocketAddress(host, port), 1500) // 1500ms timeout
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }

        override fun onPostExecute(result: Boolean?) {
            mConsumer.onResult(result)
        }
    }

    companion object {
        /**
         * Argument key under which the GeoLocation must be stored for onCreate to read it.
         */
        private const val BUNDLE_LOCATION_KEY = "barcode_content_geo_location"
    }
}
