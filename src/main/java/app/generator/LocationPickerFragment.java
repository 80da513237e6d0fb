/*
 * Lets the user pick a position for a geo barcode. A button press sets a request mode, asks for
 * the fine-location permission if it is missing, and starts GPS updates. Each fix is written into
 * one shared GeoLocation, turned into an address line on a background thread, and pushed to the
 * activity-scoped GeneratorViewModel. The view model's LiveData comes back through the observer
 * into showLocationDetails, which stops the updates, fills the coordinate and address texts, and
 * asks the MapView for a map to mark. The host then reads the result through confirmLocation and
 * toGeoContent.
 */
package app.generator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.elevation.SurfaceColors;
import com.beltalia.michael.qrtools.R;

import app.barcode.GeoLocation;
import app.permission.PermissionHelper;
import app.permission.PermissionHelper.PermissionChecker;
import app.ui.binding.FragmentGeneratorPlaceBinding;
import app.util.FragmentTransitions;
import app.util.SurfaceColorProvider;
import viewmodel.GeneratorViewModel;
import drawing.BarcodeContent;
import kotlin.Unit;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationPickerFragment extends Fragment {

    public static final Companion Companion = new Companion();
    private FragmentGeneratorPlaceBinding binding;
    /**
     * Single instance created in onCreate and changed in place by reverseGeocode. Its longitude
     * field holds the fix's latitude and its latitude field holds the longitude, and every reader
     * in this class swaps them back.
     */
    private GeoLocation locationData;
    private GoogleMap googleMap;
    /**
     * Set to 1 by the select-location button and 2 by the current-location button; the location
     * listener reads it to decide whether to stop after the first fix.
     */
    private int requestMode;
    private LocationManager locationManager;
    private GeneratorViewModel generatorViewModel;
    /**
     * Set by showLocationDetails and cleared when location is switched off or in onStop.
     * confirmLocation returns it, and a denied permission re-shows the place container only while
     * it is set.
     */
    private boolean hasLocation;

    public static final class Companion {
        private Companion() {
        }
    }

    private final LocationListener locationListener;
    private final ActivityResultLauncher<String> permissionLauncher;

    public LocationPickerFragment() {
        // Registering in the constructor keeps the launcher registered before the fragment is
        // created, as the result API requires; the callback routes the granted flag to
        // deliverPermissionResult.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new PermissionLauncherCallback(this));
        this.permissionLauncher = launcher;
        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Mode 1 takes a single fix, any other mode keeps updating the picked location
                if (LocationPickerFragment.this.requestMode == 1) {
                    onFixReceived(latitude, longitude);
                    LocationManager locationManager = LocationPickerFragment.this.locationManager;
                    locationManager.removeUpdates(this);
                } else {
                    // In mode 2 each new fix starts another geocoding thread; updates stop only
                    // when a published result reaches showLocationDetails.
                    reverseGeocode(latitude, longitude);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    /**
     * Needs the binding, so it runs from onViewCreated. The selected-place container gets the
     * surface-1 colour and the details container gets the Material SURFACE_4 colour.
     */
    private final void setButtonTints() {
        Context context = requireContext();
        SurfaceColorProvider surfaceColorProvider = new SurfaceColorProvider(context);
        int surface1Color = surfaceColorProvider.getSurface1Color();
        int surface4Color = SurfaceColors.SURFACE_4.getColor(requireContext());
        this.binding.selectedPlaceContainer.setBackgroundTintList(ColorStateList.valueOf(surface1Color));
        this.binding.locationDetailsContainer.setBackgroundTintList(ColorStateList.valueOf(surface4Color));
    }

    /**
     * Runs on every resume, so a location setting changed outside the app is picked up on return.
     * When location is off, both buttons are disabled and any shown place is hidden and forgotten.
     */
    private final void updateButtonStates() {
        if (isLocationEnabled()) {
            this.binding.currentLocationButton.setEnabled(true);
            this.binding.selectLocationButton.setEnabled(true);
            return;
        }
        this.binding.currentLocationButton.setEnabled(false);
        this.binding.selectLocationButton.setEnabled(false);
        this.binding.selectedPlaceContainer.setVisibility(View.GONE);
        this.hasLocation = false;
    }

    private final boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            // A value of 0 in the location_mode secure setting means location is off. A missing
            // setting leaves locationMode at 0, so the device is then treated as having location
            // disabled.
            locationMode = Settings.Secure.getInt(requireContext().getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != 0;
    }

    static final void requestFirstLocation(LocationPickerFragment fragment, View view) {
        // The mode is set before the permission check, so the listener has it even when updates
        // start only after the permission dialog.
        fragment.requestMode = 1;
        fragment.binding.selectedPlaceContainer.setVisibility(View.GONE);
        fragment.binding.progressIndicator.setVisibility(View.VISIBLE);
        PermissionChecker permissionChecker = PermissionHelper.checker;
        Context context = fragment.requireContext();
        if (permissionChecker.hasLocationPermission(context)) {
            fragment.startLocationUpdates();
        } else {
            // Updates start from deliverPermissionResult once granted; on denial the progress
            // indicator is hidden again.
            fragment.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        }
    }

    static final void requestSecondLocation(LocationPickerFragment fragment, View view) {
        // Same flow as requestFirstLocation but in mode 2, so updates continue past the first fix
        // until a geocoded result is shown.
        fragment.requestMode = 2;
        fragment.binding.selectedPlaceContainer.setVisibility(View.GONE);
        fragment.binding.progressIndicator.setVisibility(View.VISIBLE);
        PermissionChecker permissionChecker = PermissionHelper.checker;
        Context context = fragment.requireContext();
        if (permissionChecker.hasLocationPermission(context)) {
            fragment.startLocationUpdates();
        } else {
            fragment.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
        }
    }

    static final void deliverPermissionResult(LocationPickerFragment fragment, boolean granted) {
        if (granted) {
            fragment.startLocationUpdates();
        } else {
            fragment.binding.progressIndicator.setVisibility(View.GONE);
            // Brings back the earlier place, which the request hid, but only if one had been
            // found.
            if (fragment.hasLocation) {
                fragment.binding.selectedPlaceContainer.setVisibility(View.VISIBLE);
            }
            Toast.makeText(fragment.requireContext(), R.string.error_no_location, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the view model observer; a null value is ignored and leaves the screen as it was.
     */
    static final void applyLocation(LocationPickerFragment fragment, GeoLocation geoLocation) {
        if (geoLocation != null) {
            fragment.locationData = geoLocation;
            fragment.showLocationDetails(geoLocation);
        }
    }

    private final void onFixReceived(double latitude, double longitude) {
        reverseGeocode(latitude, longitude);
    }

    private final void showLocationDetails(GeoLocation geoLocation) {
        this.hasLocation = true;
        if (this.locationManager != null) {
            LocationManager locationManager = this.locationManager;
            // Stops updates in both modes once a result is shown, so mode 2 also ends after its
            // first published fix.
            locationManager.removeUpdates(this.locationListener);
        }
        // The latitude getter holds the longitude (see reverseGeocode), so each text view ends up
        // with its matching coordinate.
        this.binding.longitudeText.setText(String.valueOf(geoLocation.getLatitude()));
        this.binding.latitudeText.setText(String.valueOf(geoLocation.getLongitude()));
        this.binding.addressText.setText(geoLocation.getLabel());
        // The map arrives asynchronously; the callback keeps this geoLocation and draws it in
        // updateMap.
        this.binding.mapView.getMapAsync(new MapReadyCallback(this, geoLocation));
        this.binding.progressIndicator.setVisibility(View.GONE);
        this.binding.selectedPlaceContainer.setVisibility(View.VISIBLE);
    }

    static final void updateMap(LocationPickerFragment fragment, GeoLocation geoLocation, GoogleMap googleMap) {
        // Clears the markers of any map used before adopting the one just delivered, so only the
        // current marker remains.
        if (fragment.googleMap != null) {
            GoogleMap googleMap2 = fragment.googleMap;
            googleMap2.clear();
        }
        fragment.googleMap = googleMap;
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        // Swaps the stored fields back. For example, a fix at 48.85, 2.35 is stored as longitude
        // 48.85 and latitude 2.35, and is drawn at LatLng(48.85, 2.35).
        LatLng latLng = new LatLng(geoLocation.getLongitude(), geoLocation.getLatitude());
        GoogleMap googleMap3 = fragment.googleMap;
        MarkerOptions position = new MarkerOptions().position(latLng);
        googleMap3.addMarker(position.title(fragment.binding.addressText.getText().toString()));
        // A fixed zoom of 10, with gestures turned off above, keeps the camera on the marker.
        CameraPosition target = new CameraPosition.Builder().target(latLng).zoom(10.0f).build();
        GoogleMap googleMap4 = fragment.googleMap;
        googleMap4.moveCamera(CameraUpdateFactory.newCameraPosition(target));
    }

    private final void reverseGeocode(double latitude, double longitude) {
        GeoLocation geoLocation = this.locationData;
        // Written crossed: the longitude field gets the latitude and the latitude field gets the
        // longitude. showLocationDetails, updateMap and toGeoContent all read them back crossed.
        geoLocation.setLongitude(latitude);
        GeoLocation geoLocation2 = this.locationData;
        geoLocation2.setLatitude(longitude);
        // The Geocoder and the activity are obtained on the calling thread, because requireContext
        // and requireActivity throw once the fragment is detached, which can happen while the
        // thread runs.
        Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
        FragmentActivity activity = requireActivity();
        new Thread(() -> {
            String line = null;
            try {
                // getFromLocation blocks on a lookup, so it runs off the main thread. At most one
                // result is requested, and only its first address line is kept.
                List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
                if (list != null && !list.isEmpty()) {
                    Address address = list.get(0);
                    line = address.getAddressLine(0);
                }
            } catch (IOException e) {
                // On an IOException, line stays null and the label keeps its earlier value, but
                // the coordinates are still published.
                e.printStackTrace();
            }
            String label = line;
            activity.runOnUiThread(() -> {
                if (label != null) {
                    GeoLocation geoLocation3 = this.locationData;
                    geoLocation3.setLabel(label);
                }
                GeneratorViewModel generatorViewModel = this.generatorViewModel;
                // Publishing to the view model triggers the observer registered in onViewCreated,
                // which leads to applyLocation and then showLocationDetails.
                generatorViewModel.setGeoLocation(this.locationData);
            });
        }).start();
    }

    public final boolean confirmLocation() {
        // The toast is only a warning. The label is still sent to the view model, and the caller
        // decides what to do from the returned flag.
        if (!this.hasLocation) {
            Toast.makeText(requireContext(), R.string.error_no_location, Toast.LENGTH_SHORT).show();
        }
        GeneratorViewModel generatorViewModel = this.generatorViewModel;
        generatorViewModel.setLabel(this.binding.addressText.getText().toString());
        return this.hasLocation;
    }

    public final String toGeoContent() {
        GeoLocation geoLocation = this.locationData;
        // Falls back to 0.0, 0.0 when locationData is null. The getters are crossed again, so
        // GeoContent receives the latitude first.
        double latitude = geoLocation != null ? geoLocation.getLongitude() : 0.0d;
        GeoLocation geoLocation2 = this.locationData;
        return new BarcodeContent.GeoContent(latitude, geoLocation2 != null ? geoLocation2.getLatitude() : 0.0d).format();
    }

    public final Unit startLocationUpdates() {
        // Requires the location permission to be held already; callers reach this only after the
        // checker or the permission result confirms it.
        Object systemService = requireContext().getSystemService("location");
        this.locationManager = (LocationManager) systemService;
        LocationManager locationManager = this.locationManager;
        // Uses the GPS provider with at most one update per 5000 ms and no minimum distance.
        // Updates go to the shared locationListener, whose removeUpdates calls cancel this
        // request.
        locationManager.requestLocationUpdates("gps", 5000L, 0.0f, this.locationListener);
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = requireActivity();
        // Activity-scoped, so the instance outlives this fragment and is shared with anything else
        // that gets it from the same activity.
        this.generatorViewModel = new ViewModelProvider(activity).get(GeneratorViewModel.class);
        // Created once per fragment instance; reverseGeocode writes into it and toGeoContent reads
        // it.
        this.locationData = new GeoLocation();
        FragmentTransitions.TransitionPresets fragmentTransitions = FragmentTransitions.presets;
        fragmentTransitions.applyEnterFade(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        FragmentGeneratorPlaceBinding inflatedBinding = FragmentGeneratorPlaceBinding.inflate(inflater, parent, false);
        this.binding = inflatedBinding;
        return inflatedBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.mapView.onResume();
        updateButtonStates();
    }

    @Override
    public void onPause() {
        this.binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Non-null only after updates were started at least once. In that case updates stop and
        // the shown place is reset, so a new request is needed after returning.
        if (this.locationManager != null) {
            LocationManager locationManager = this.locationManager;
            locationManager.removeUpdates(this.locationListener);
            this.binding.selectedPlaceContainer.setVisibility(View.GONE);
            this.binding.progressIndicator.setVisibility(View.GONE);
            this.hasLocation = false;
        }
    }

    @Override
    public void onDestroyView() {
        this.binding.mapView.onDestroy();
        // Dropping the reference keeps updateMap from clearing a map that belonged to the
        // destroyed view.
        this.googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setButtonTints();
        this.binding.selectLocationButton.setOnClickListener(new OptionsClickListener(this));
        this.binding.currentLocationButton.setOnClickListener(new OptionsPickClickListener(this));
        // MapView needs its lifecycle forwarded: it is created here, resumed and paused with the
        // fragment, and destroyed with the view.
        this.binding.mapView.onCreate(savedInstanceState);
        try {
            // Failures are only logged, and the rest of the view setup continues.
            MapsInitializer.initialize(requireActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GeneratorViewModel generatorViewModel = this.generatorViewModel;
        // Bound to the view lifecycle, so delivery stops with the view. A value the view model
        // already holds is delivered again when the view is recreated.
        generatorViewModel.getGeoLocation().observe(getViewLifecycleOwner(), new WifiStateObserver(this));
    }

    /**
     * Click handler for the select-location button; starts a mode 1 request.
     */
    private static final class OptionsClickListener implements View.OnClickListener {

        private final LocationPickerFragment fragment;

        public OptionsClickListener(LocationPickerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            LocationPickerFragment.requestFirstLocation(this.fragment, view);
        }
    }

    /**
     * Click handler for the current-location button; starts a mode 2 request.
     */
    private static final class OptionsPickClickListener implements View.OnClickListener {

        private final LocationPickerFragment fragment;

        public OptionsPickClickListener(LocationPickerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            LocationPickerFragment.requestSecondLocation(this.fragment, view);
        }
    }

    /**
     * Carries the location captured when the map was requested into updateMap.
     */
    private static final class MapReadyCallback implements OnMapReadyCallback {

        private final LocationPickerFragment fragment;
        private final GeoLocation location;

        public MapReadyCallback(LocationPickerFragment fragment, GeoLocation location) {
            this.fragment = fragment;
            this.location = location;
        }

        @Override
        public final void onMapReady(GoogleMap googleMap) {
            LocationPickerFragment.updateMap(this.fragment, this.location, googleMap);
        }
    }

    /**
     * Receives GeoLocation values from the view model and passes them to applyLocation.
     */
    private static final class WifiStateObserver implements Observer<GeoLocation> {

        private final LocationPickerFragment fragment;

        public WifiStateObserver(LocationPickerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onChanged(GeoLocation geoLocation) {
            LocationPickerFragment.applyLocation(this.fragment, geoLocation);
        }
    }

    /**
     * Unboxes the launcher's result, which tells whether ACCESS_FINE_LOCATION was granted, and
     * hands it to deliverPermissionResult.
     */
    private static final class PermissionLauncherCallback implements ActivityResultCallback<Boolean> {

        private final LocationPickerFragment fragment;

        public PermissionLauncherCallback(LocationPickerFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onActivityResult(Boolean granted) {
            LocationPickerFragment.deliverPermissionResult(this.fragment, granted.booleanValue());
        }
    }
}
