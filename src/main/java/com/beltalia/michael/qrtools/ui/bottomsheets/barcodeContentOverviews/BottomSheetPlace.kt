package com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews

import android.content.res.ColorStateList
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
import com.beltalia.michael.qrtools.R
import app.scan.BrowserHelper
import ui.sheets.listeners.PlaceSheetCopyAddressToClipboardForwarder
import ui.sheets.listeners.PlaceSheetOpenInMapsForwarder
import ui.sheets.listeners.PlaceSheetShowLocationOnMapForwarder
import app.ui.binding.BottomSheetPlaceBinding
import app.ui.listeners3.ExpandedBottomSheetFragment
import app.util.ClipboardHelper
import app.util.SurfaceColorProvider
import drawing.BarcodeContent
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale

/**
 * A BottomSheetFragment that displays a map with a location marker and a textual representation of the address.
 *
 * The map is displayed using the Google Maps API and requires internet connectivity to function properly.
 */
class BottomSheetPlace : ExpandedBottomSheetFragment() {

    private lateinit var binding: BottomSheetPlaceBinding
    /**
     * Stays at default coordinates when the sheet is created without arguments.
     */
    private var geoLocation = BarcodeContent.GeoContent()
    private var map: GoogleMap? = null

    /**
     * Calls initMapAndAddress whenever a network becomes available; losing a network or a change
     * in capabilities does nothing beyond the base behaviour.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            initMapAndAddress()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities,
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the arguments exist but lack this key or hold another type.
        if (arguments != null) {
            geoLocation =
                requireArguments().getSerializable("barcode_content_geo_location") as BarcodeContent.GeoContent
        }
        Firebase.analytics
            .logEvent("view_bottom_sheet_place", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetPlaceBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyAccentTint()
        setupListeners()
        initMaps(savedInstanceState)
        populateViews()
        // Map loading waits for the connectivity check, and reloadMap runs once it finishes.
        checkConnectivity(::reloadMap)
    }

    private fun setupListeners() = with(binding) {
        openMapButton.setOnClickListener(PlaceSheetOpenInMapsForwarder(this@BottomSheetPlace))
        copyAddressButton.setOnClickListener(PlaceSheetCopyAddressToClipboardForwarder(this@BottomSheetPlace))
    }

    /**
     * Constructing the task is enough to start it, because its init block calls execute().
     */
    private fun checkConnectivity(onResult: (Boolean?) -> Unit) {
        ConnectivityCheckTask { isAvailable ->
            onResult(isAvailable)
        }
    }

    class ConnectivityCheckTask(private val mConsumer: Consumer) :
        AsyncTask<Void, Void, Boolean>() {

        init {
            // Starts the check at construction, so each instance runs exactly once and callers
            // never call execute() themselves.
            execute()
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            return try {
                val socket = Socket()
                // Opens a TCP connection to port 53 with a 1500 ms timeout; success counts as
                // online and any IOException as offline. This runs off the main thread, where
                // network calls would throw. The host is a setting (system property
                // qrtools.connectivity.host), so runs here point it at this machine.
                socket.connect(InetSocketAddress(System.getProperty("qrtools.connectivity.host", "8.8.8.8"), 53), 1500)
                socket.close()
                true
            } catch (e: IOException) {
                false
            }
        }

        /**
         * Delivered on the main thread, so the consumer may touch views.
         */
        override fun onPostExecute(result: Boolean) {
            mConsumer.accept(result)
        }

        /** Receives the result of the connectivity check. */
        fun interface Consumer {
            fun accept(isAvailable: Boolean?)
        }
    }

    private fun applyAccentTint() = SurfaceColorProvider(requireContext()).getSurface2Color().let { color ->
        binding.locationDetailsContainer.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * MapView needs the host lifecycle forwarded, and onCreate must come before getMapAsync.
     */
    private fun initMaps(savedInstanceState: Bundle?) = binding.map.apply {
        onCreate(savedInstanceState)
        onResume()
    }

    private fun populateViews() {
        binding.latitude.text = geoLocation.latitude.toString()
        binding.longitude.text = geoLocation.longitude.toString()
    }

    /**
     * MapsInitializer failures are only logged, so map setup is still attempted.
     */
    private fun initMapAndAddress() {
        try {
            MapsInitializer.initialize(requireActivity().applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setupMapAsync()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "Error: Invalid location", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupMapAsync() {
        // The callback can arrive after the fragment has detached; showLocationOnMap checks for
        // that.
        binding.map.getMapAsync(PlaceSheetShowLocationOnMapForwarder(this))
    }

    fun openInMaps(view: View) = with(geoLocation) {
        BrowserHelper.openMap(requireContext(), latitude.toString(), longitude.toString())
    }

    fun copyAddressToClipboard(view: View) {
        ClipboardHelper.instance.copyTextToClipboard(
            requireContext(),
            getString(R.string.address),
            binding.title.text.toString()
        )
        // Newer Android versions show their own clipboard confirmation, so the toast is limited to
        // 12L and below.
        if (ClipboardHelper.instance.isAtMostAndroid12L()) Toast.makeText(
            requireContext(),
            R.string.message_copied_to_clipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Initialises the map whatever the check returned; isConnected is not read.
     */
    fun reloadMap(isConnected: Boolean?) {
        // Initialize and set the map to the MapView
        initMapAndAddress()
    }

    /**
     * Displays the specified location on the provided GoogleMap instance, adds a marker for the location,
     * and updates the UI with the corresponding address if available.
     *
     * @param googleMap The GoogleMap instance where the location will be displayed.
     *
     * This function first checks if the fragment is currently added to its activity and if the activity
     * is not null. If these conditions are met, it clears any existing markers from the map, assigns
     * the googleMap parameter to a class-level variable, and disables gestures on the map.
     *
     * A new LatLng object is created with the latitude and longitude from the geoLocation object.
     * A marker is then added to the map at this location with a title indicating that it is from the QR code.
     * The camera is moved to this location with a specified zoom level.
     *
     * Next, a Geocoder on a background thread converts the latitude and longitude into an address. If an
     * address is found, it is displayed in the title TextView of the UI, and the TextView is made visible.
     *
     * Note: An IOException or IllegalArgumentException during the address fetching process is caught and logged.
     */
    fun showLocationOnMap(googleMap: GoogleMap) {
        // requireActivity and getString below throw when the fragment is detached, so the whole
        // update is skipped then.
        if (isAdded && activity != null) {
            // Clears markers from any previously delivered map before replacing the reference, so
            // repeated callbacks don't stack markers.
            map?.clear()
            map = googleMap
            // The map is a fixed preview; openMapButton hands the coordinates to an external maps
            // app for panning and zooming.
            googleMap.uiSettings.setAllGesturesEnabled(false)
            val location = LatLng(geoLocation.latitude, geoLocation.longitude)
            map!!.addMarker(
                MarkerOptions().position(location)
                    .title(getString(R.string.location_from_qrcode).toString())
            )
            // Zoom 10 frames roughly a city-sized area around the marker.
            map!!.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(location).zoom(10.0f).build()
                )
            )
            val host = requireActivity()
            val geocoder = Geocoder(host, Locale.getDefault())

            // The lookup blocks, so it runs off the main thread and only the address is posted
            // back. At most one result is requested, so only index 0 is read. The title stays
            // hidden when the geocoder finds nothing, returns null or rejects the coordinates.
            Thread {
                try {
                    @Suppress("DEPRECATION")
                    val addresses =
                        geocoder.getFromLocation(geoLocation.latitude, geoLocation.longitude, 1)
                    if (!addresses.isNullOrEmpty()) {
                        val address = addresses[0]!!.getAddressLine(0)
                        host.runOnUiThread {
                            binding.title.text = address
                            binding.title.visibility = View.VISIBLE
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }.start()
        }
    }

    /**
     * The map was created and resumed in onViewCreated, so it is paused and destroyed with the view.
     */
    override fun onDestroyView() {
        binding.map.onPause()
        binding.map.onDestroy()
        super.onDestroyView()
    }
}
