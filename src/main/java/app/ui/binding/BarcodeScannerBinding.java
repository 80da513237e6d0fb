/*
 * Binds the fragment_barcode_scanner layout, rooted in a ConstraintLayout, to typed fields for the
 * camera preview, the zoom controls, the mode labels, the buttons and the scanned-barcode views.
 * inflate inflates without attaching, optionally adds the root to the parent and calls bind. bind
 * looks up each view by id in alphabetical id order and stops at the first missing required one,
 * throwing a NullPointerException that names it. Three views, guidelineCenter, controlsContainer
 * and zoomControl, are optional and bind as null when absent; every other field is non-null after
 * binding.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind through the private constructor; rootView and rootLayout end up as the same
 * ConstraintLayout.
 */
public final class BarcodeScannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionZoomIn;

  @NonNull
  public final ImageView actionZoomOut;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final MaterialButton showHistoryButton;

  @NonNull
  public final TextView decoderModeText;

  @NonNull
  public final TextView fastScanModeText;

  @NonNull
  public final TextView scannerModeText;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Null when the layout has no guideline_center view, so callers must check it before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Same object as the private rootView, exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout scannedBarcodesLayout;

  /**
   * Bound from the id linearLayout, not from a name matching the field; null when that id is
   * absent.
   */
  @Nullable
  public final LinearLayout controlsContainer;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView scannedBarcodeImage;

  @NonNull
  public final LinearLayout scannedBarcodePreview;

  @NonNull
  public final TextView scannedCounter;

  /**
   * Null when no zoom_control view exists, while zoomSlider stays required, so the slider must be
   * present even when zoom_control is absent.
   */
  @Nullable
  public final LinearLayout zoomControl;

  @NonNull
  public final Slider zoomSlider;

  /**
   * Stores references only. The argument order in bind must match, since several parameters share
   * types such as ImageView, ImageButton, TextView and Guideline, and a swap would still compile.
   */
  private BarcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionZoomIn, @NonNull ImageView actionZoomOut,
      @NonNull ImageButton closeButton, @NonNull ImageButton flashButton,
      @NonNull ImageButton helpButton, @NonNull MaterialButton showHistoryButton,
      @NonNull TextView decoderModeText, @NonNull TextView fastScanModeText,
      @NonNull TextView scannerModeText, @NonNull Guideline guidelineBottom,
      @Nullable Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout scannedBarcodesLayout,
      @Nullable LinearLayout controlsContainer, @NonNull PreviewView previewView,
      @NonNull ImageView scannedBarcodeImage, @NonNull LinearLayout scannedBarcodePreview,
      @NonNull TextView scannedCounter, @Nullable LinearLayout zoomControl,
      @NonNull Slider zoomSlider) {
    this.rootView = rootView;
    this.actionZoomIn = actionZoomIn;
    this.actionZoomOut = actionZoomOut;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.helpButton = helpButton;
    this.showHistoryButton = showHistoryButton;
    this.decoderModeText = decoderModeText;
    this.fastScanModeText = fastScanModeText;
    this.scannerModeText = scannerModeText;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.rootLayout = rootLayout;
    this.scannedBarcodesLayout = scannedBarcodesLayout;
    this.controlsContainer = controlsContainer;
    this.previewView = previewView;
    this.scannedBarcodeImage = scannedBarcodeImage;
    this.scannedBarcodePreview = scannedBarcodePreview;
    this.scannedCounter = scannedCounter;
    this.zoomControl = zoomControl;
    this.zoomSlider = zoomSlider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // addView does any attaching; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static BarcodeScannerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before each required lookup so that a break leaves it on the failing id;
      // for example, if the flash button is absent, the message names R.id.button_flash.
      id = R.id.action_zoom_in;
      ImageView actionZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionZoomIn == null) {
        break missingId;
      }

      id = R.id.action_zoom_out;
      ImageView actionZoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionZoomOut == null) {
        break missingId;
      }

      // Ids do not always match field names: button_close feeds closeButton, and the chip_ ids
      // below feed TextView fields.
      id = R.id.button_close;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.button_flash;
      ImageButton flashButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.button_help;
      ImageButton helpButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.button_show_history;
      MaterialButton showHistoryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showHistoryButton == null) {
        break missingId;
      }

      // Cast to TextView, which a Chip or a Button also passes, since both descend from TextView.
      id = R.id.chip_decoder_mode;
      TextView decoderModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (decoderModeText == null) {
        break missingId;
      }

      id = R.id.chip_fast_scan_mode;
      TextView fastScanModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fastScanModeText == null) {
        break missingId;
      }

      id = R.id.chip_scanner_mode;
      TextView scannerModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannerModeText == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // Optional view: may be null.
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_center);

      // guideline_center was looked up above without touching id, so its absence neither breaks
      // out nor changes the id a later failure reports.
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // The root doubles as rootLayout; this cast runs after the guideline lookups, so a root that
      // is not a ConstraintLayout passes those and then throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.layout_scanned_barcodes;
      LinearLayout scannedBarcodesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scannedBarcodesLayout == null) {
        break missingId;
      }

      // Optional view: may be null.
      LinearLayout controlsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanned_barcode;
      ImageView scannedBarcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scannedBarcodeImage == null) {
        break missingId;
      }

      id = R.id.scanned_barcode_preview;
      LinearLayout scannedBarcodePreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scannedBarcodePreview == null) {
        break missingId;
      }

      id = R.id.scanned_counter;
      TextView scannedCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scannedCounter == null) {
        break missingId;
      }

      // Optional view: may be null.
      LinearLayout zoomControl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.zoom_control);

      id = R.id.zoom_slider;
      Slider zoomSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (zoomSlider == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in rootLayout.
      return new BarcodeScannerBinding((ConstraintLayout) rootView, actionZoomIn, actionZoomOut,
          closeButton, flashButton, helpButton, showHistoryButton, decoderModeText,
          fastScanModeText, scannerModeText, guidelineBottom, guidelineCenter, guidelineEnd,
          guidelineStart, guidelineTop, rootLayout, scannedBarcodesLayout, controlsContainer,
          previewView, scannedBarcodeImage, scannedBarcodePreview, scannedCounter, zoomControl,
          zoomSlider);
    }
    // getResourceName yields a package:type/entry name, for example one ending in id/preview_view,
    // for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
