/*
 * Keeps typed references to the views the image-scanner screen layout must contain, so callers can
 * use them without their own lookups and casts. A caller either uses inflate, which builds the
 * tree from R.layout.fragment_image_scanner and passes its root to bind, or calls bind on a root
 * it already has. bind fetches each required child by ID in a fixed order and wraps the
 * appbar_layout include in an AboutAppBarBinding. It then hands everything to the private
 * constructor. Every field is final and set once, and the object keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.beltalia.michael.qrtools.R;

public final class ImageScannerBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot(). bind casts the passed view
   * to CoordinatorLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Not a view but a nested binding built from the view with ID appbar_layout. Children of that
   * included layout are reached through this object, not as fields here.
   */
  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final LinearLayout barcodesFoundContainer;

  @NonNull
  public final TextView barcodesFoundHeader;

  @NonNull
  public final ImageButton cropImageButton;

  @NonNull
  public final MaterialButton selectImageButton;

  @NonNull
  public final MaterialButton selectImageAreaButton;

  @NonNull
  public final MaterialCardView selectedImageCard;

  @NonNull
  public final LinearLayout detectionProgress;

  @NonNull
  public final TextView expandedAppbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noBarcodeDetectedContainer;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView scannedImagesRecycler;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView selectedImageFilename;

  /**
   * A child LinearLayout found by the view_root ID, distinct from the CoordinatorLayout returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Private, so instances come only from bind, which has already rejected any missing child before
   * calling here.
   */
  private ImageScannerBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AboutAppBarBinding appBar, @NonNull LinearLayout barcodesFoundContainer,
      @NonNull TextView barcodesFoundHeader, @NonNull ImageButton cropImageButton,
      @NonNull MaterialButton selectImageButton, @NonNull MaterialButton selectImageAreaButton,
      @NonNull MaterialCardView selectedImageCard, @NonNull LinearLayout detectionProgress,
      @NonNull TextView expandedAppbarTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout noBarcodeDetectedContainer, @NonNull CircularProgressIndicator progressBar,
      @NonNull RecyclerView scannedImagesRecycler, @NonNull ImageView selectedImage,
      @NonNull TextView selectedImageFilename, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBar = appBar;
    this.barcodesFoundContainer = barcodesFoundContainer;
    this.barcodesFoundHeader = barcodesFoundHeader;
    this.cropImageButton = cropImageButton;
    this.selectImageButton = selectImageButton;
    this.selectImageAreaButton = selectImageAreaButton;
    this.selectedImageCard = selectedImageCard;
    this.detectionProgress = detectionProgress;
    this.expandedAppbarTitle = expandedAppbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.noBarcodeDetectedContainer = noBarcodeDetectedContainer;
    this.progressBar = progressBar;
    this.scannedImagesRecycler = scannedImagesRecycler;
    this.selectedImage = selectedImage;
    this.selectedImageFilename = selectedImageFilename;
    this.viewRoot = viewRoot;
  }

  /**
   * Returns the very view that was passed to bind, or the one inflate produced, typed as
   * CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, the addView call below throws a NullPointerException.
   */
  @NonNull
  public static ImageScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout parameters be resolved against
    // parent without attaching it. Because of this, the view handed to bind is the layout's own
    // root and never parent, which is what the CoordinatorLayout cast in bind needs.
    View root = inflater.inflate(R.layout.fragment_image_scanner, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps the return value of inflate independent of
      // attachToParent; both cases bind the same root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the resource when a required child is absent. Throws
   * ClassCastException if a found view, or the root itself, is not of the declared type, because
   * the result of findChildViewById is cast on assignment.
   */
  @NonNull
  public static ImageScannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the ID just searched
    // for. The lookups run in this order, so only the first missing one is reported: if both
    // ad_view and progress_bar are absent, the message names ad_view.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      // Fetched as a plain View because it is the root of an included layout. It is wrapped only
      // after the null check, so AboutAppBarBinding.bind never receives null.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AboutAppBarBinding binding_appBar = AboutAppBarBinding.bind(appBar);

      id = R.id.barcodes_found_container;
      LinearLayout barcodesFoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodesFoundContainer == null) {
        break missingId;
      }

      id = R.id.barcodes_found_header;
      TextView barcodesFoundHeader = ViewBindings.findChildViewById(rootView, id);
      if (barcodesFoundHeader == null) {
        break missingId;
      }

      id = R.id.button_crop_image;
      ImageButton cropImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cropImageButton == null) {
        break missingId;
      }

      id = R.id.button_select_image;
      MaterialButton selectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (selectImageButton == null) {
        break missingId;
      }

      id = R.id.button_select_image_area;
      MaterialButton selectImageAreaButton = ViewBindings.findChildViewById(rootView, id);
      if (selectImageAreaButton == null) {
        break missingId;
      }

      id = R.id.card_selected_image;
      MaterialCardView selectedImageCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageCard == null) {
        break missingId;
      }

      id = R.id.detection_progress;
      LinearLayout detectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (detectionProgress == null) {
        break missingId;
      }

      id = R.id.expanded_appbar_title;
      TextView expandedAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedAppbarTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_barcode_detected_container;
      LinearLayout noBarcodeDetectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodeDetectedContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_scanned_images;
      RecyclerView scannedImagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scannedImagesRecycler == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.selected_image_filename;
      TextView selectedImageFilename = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageFilename == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups above succeeded. The root cast happens here, after
      // the children, so a missing child is reported before a wrong root type.
      return new ImageScannerBinding((CoordinatorLayout) rootView, adView, binding_appBar,
          barcodesFoundContainer, barcodesFoundHeader, cropImageButton, selectImageButton,
          selectImageAreaButton, selectedImageCard, detectionProgress, expandedAppbarTitle,
          nestedScrollView, noBarcodeDetectedContainer, progressBar, scannedImagesRecycler,
          selectedImage, selectedImageFilename, viewRoot);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException with no custom type, so code that wants to
    // handle a missing view has to catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
