/*
 * Holds typed references to the views of the place bottom-sheet layout so callers can reach them
 * without repeated lookups. inflate builds the layout without attaching it, adds it to the parent
 * only when asked, then hands the new root to bind. bind finds each required child by id in a
 * fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. Every field is final and set once by the private constructor, so an instance
 * never has a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetPlaceBinding {
  /**
   * The top-level view returned by getRoot; bind passes the same rootView in as rootContainer too,
   * so both fields hold one object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton copyAddressButton;

  @NonNull
  public final MaterialButton openMapButton;

  @NonNull
  public final MaterialCardView selectedPlaceCard;

  @NonNull
  public final Chip barcodeTypeChip;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView latitudeHeader;

  @NonNull
  public final ConstraintLayout locationDetailsContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final TextView longitudeHeader;

  /**
   * Only a reference is kept here; nothing in this class forwards lifecycle events to the maps
   * library's MapView, which expects its host to do so before it renders.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView title;

  /**
   * Not a child found by id: it is the same LinearLayout as root, cast from rootView in bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor just stores the references.
   */
  private BottomSheetPlaceBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton copyAddressButton, @NonNull MaterialButton openMapButton,
      @NonNull MaterialCardView selectedPlaceCard, @NonNull Chip barcodeTypeChip,
      @NonNull TextView latitude, @NonNull TextView latitudeHeader,
      @NonNull ConstraintLayout locationDetailsContainer, @NonNull ImageView locationIcon,
      @NonNull TextView longitude, @NonNull TextView longitudeHeader, @NonNull MapView map,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView title,
      @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.copyAddressButton = copyAddressButton;
    this.openMapButton = openMapButton;
    this.selectedPlaceCard = selectedPlaceCard;
    this.barcodeTypeChip = barcodeTypeChip;
    this.latitude = latitude;
    this.latitudeHeader = latitudeHeader;
    this.locationDetailsContainer = locationDetailsContainer;
    this.locationIcon = locationIcon;
    this.longitude = longitude;
    this.longitudeHeader = longitudeHeader;
    this.map = map;
    this.nestedScrollView = nestedScrollView;
    this.title = title;
    this.rootContainer = rootContainer;
  }

  /**
   * Gives the caller the view to place in its container, the same object that was inflated or
   * passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than parent; a
    // non-null parent still supplies layout params for that root, while a null parent gives it
    // none.
    View root = inflater.inflate(R.layout.bottom_sheet_place, parent, false);
    // Attaching separately, after inflation, keeps the view handed to bind as the sheet root in
    // both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the view that was not
    // found. For example, if button_copy_address is found but button_open_map is not, the second
    // break exits with id equal to R.id.button_open_map and the remaining lookups are skipped.
    missingId: {
      id = R.id.button_copy_address;
      // ViewBindings.findChildViewById searches below rootView, so a match on the root view itself
      // would not count.
      MaterialButton copyAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAddressButton == null) {
        break missingId;
      }

      id = R.id.button_open_map;
      MaterialButton openMapButton = ViewBindings.findChildViewById(rootView, id);
      if (openMapButton == null) {
        break missingId;
      }

      id = R.id.cardview_selected_place;
      MaterialCardView selectedPlaceCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedPlaceCard == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip barcodeTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTypeChip == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.latitude_header;
      TextView latitudeHeader = ViewBindings.findChildViewById(rootView, id);
      if (latitudeHeader == null) {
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
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.longitude_header;
      TextView longitudeHeader = ViewBindings.findChildViewById(rootView, id);
      if (longitudeHeader == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      LinearLayout root = (LinearLayout) rootView;

      // The first argument and root are the same cast of rootView, which is why getRoot and
      // rootContainer return one object.
      return new BottomSheetPlaceBinding((LinearLayout) rootView, copyAddressButton, openMapButton,
          selectedPlaceCard, barcodeTypeChip, latitude, latitudeHeader, locationDetailsContainer,
          locationIcon, longitude, longitudeHeader, map, nestedScrollView, title, root);
    }
    // getResourceName expands the numeric id into its package:type/entry name, e.g. one ending in
    // id/button_open_map; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with that name; no binding with a null
    // field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
