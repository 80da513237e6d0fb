/*
 * Wraps the place generator layout, exposing the location buttons, a map view, a progress
 * indicator and the selected-place detail views as final fields. inflate builds the tree detached,
 * attaches it only on request, and hands the root to bind. bind checks twelve IDs in a fixed order
 * and either returns the binding or throws with the first missing ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.beltalia.michael.qrtools.R;

/**
 * ViewBinding for {@code R.layout.fragment_generator_place}.
 */
public final class FragmentGeneratorPlaceBinding {
  /**
   * No public field duplicates the root, so getRoot is its only accessor.
   */
  private final LinearLayout rootView;

  public final MaterialButton currentLocationButton;

  public final MaterialButton selectLocationButton;

  /**
   * Resolved from the cardview_selected_place ID but typed as a LinearLayout, so that ID must name
   * a LinearLayout or the assignment in bind throws ClassCastException.
   */
  public final LinearLayout selectedPlaceContainer;

  public final TextView latitudeText;

  public final TextView latitudeHeader;

  public final TextView addressText;

  /**
   * Typed as ConstraintLayout while the root is a LinearLayout; nested container types are
   * independent of the root type.
   */
  public final ConstraintLayout locationDetailsContainer;

  public final ImageView locationIcon;

  public final TextView longitudeText;

  public final TextView longitudeHeader;

  public final MapView mapView;

  public final CircularProgressIndicator progressIndicator;

  private FragmentGeneratorPlaceBinding(LinearLayout rootView,
      MaterialButton currentLocationButton,
      MaterialButton selectLocationButton,
      LinearLayout selectedPlaceContainer, TextView latitudeText,
      TextView latitudeHeader, TextView addressText,
      ConstraintLayout locationDetailsContainer, ImageView locationIcon,
      TextView longitudeText, TextView longitudeHeader,
      MapView mapView, CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.currentLocationButton = currentLocationButton;
    this.selectLocationButton = selectLocationButton;
    this.selectedPlaceContainer = selectedPlaceContainer;
    this.latitudeText = latitudeText;
    this.latitudeHeader = latitudeHeader;
    this.addressText = addressText;
    this.locationDetailsContainer = locationDetailsContainer;
    this.locationIcon = locationIcon;
    this.longitudeText = longitudeText;
    this.longitudeHeader = longitudeHeader;
    this.mapView = mapView;
    this.progressIndicator = progressIndicator;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGeneratorPlaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_generator_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGeneratorPlaceBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error after the block names only the first missing view.
    missingId: {
      id = R.id.button_current_location;
      // The generic return is cast on assignment, so a view found under this ID but of another
      // class throws ClassCastException instead of reaching the missing-ID path.
      MaterialButton currentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.button_select_location;
      MaterialButton selectLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationButton == null) {
        break missingId;
      }

      id = R.id.cardview_selected_place;
      LinearLayout selectedPlaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlaceContainer == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitudeText = ViewBindings.findChildViewById(rootView, id);
      if (latitudeText == null) {
        break missingId;
      }

      id = R.id.latitude_header;
      TextView latitudeHeader = ViewBindings.findChildViewById(rootView, id);
      if (latitudeHeader == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.location_details_container;
      ConstraintLayout locationDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsContainer == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitudeText = ViewBindings.findChildViewById(rootView, id);
      if (longitudeText == null) {
        break missingId;
      }

      id = R.id.longitude_header;
      TextView longitudeHeader = ViewBindings.findChildViewById(rootView, id);
      if (longitudeHeader == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; the cast runs only
      // after all twelve lookups succeed.
      return new FragmentGeneratorPlaceBinding((LinearLayout) rootView, currentLocationButton,
          selectLocationButton, selectedPlaceContainer, latitudeText, latitudeHeader, addressText,
          locationDetailsContainer, locationIcon, longitudeText, longitudeHeader, mapView,
          progressIndicator);
    }
    // For example, if every view except progress_bar is found, id still holds R.id.progress_bar
    // and the message ends with its resource name, while the eleven views already found are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
