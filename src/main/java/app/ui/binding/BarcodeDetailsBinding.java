/*
 * Binds the fragment_barcode_details layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate inflates the layout, optionally adds it to the parent and passes the root to bind. bind
 * resolves each child by id, hands the app bar subtree to AboutAppBarBinding.bind, and feeds every
 * result positionally to the private constructor. Every field is required except motionLayout,
 * which stays null when the layout has no view with that id. Any other missing view ends binding
 * with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so each instance holds
 * references found in one view tree; the fields are final and never reassigned.
 */
public final class BarcodeDetailsBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Not a view but a nested binding built from the view with id appbar_layout, so its own fields
   * reach into the app bar subtree.
   */
  @NonNull
  public final AboutAppBarBinding appBarBinding;

  @NonNull
  public final FrameLayout barcodeContainer;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final MaterialButtonToggleGroup barcodeStylingSelector;

  @NonNull
  public final TextView barcodeTooLargeNote;

  /**
   * Barrier and Guideline fields are ConstraintLayout helpers bound like any other view, so a
   * layout without one breaks bind even if no caller reads the field.
   */
  @NonNull
  public final Barrier barrierBarcodeActions;

  @NonNull
  public final Barrier barrierBarcodeBaseData;

  @NonNull
  public final Barrier barrierChips;

  @NonNull
  public final ImageButton buttonApplyBarcode;

  @NonNull
  public final ImageButton buttonCopyContent;

  @NonNull
  public final ImageButton buttonExport;

  @NonNull
  public final ImageButton buttonPrint;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final Chip chipBarcodeFormat;

  @NonNull
  public final Chip chipBarcodeType;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView contentHeader;

  @NonNull
  public final MaterialButton customBarcodeStylingToggle;

  @NonNull
  public final TextView dateCreated;

  @NonNull
  public final MaterialButton defaultBarcodeStylingToggle;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expandedAppbarTitle;

  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final ExtendedFloatingActionButton fabSaveBarcode;

  @NonNull
  public final ImageView fastScannedIndicator;

  @NonNull
  public final ImageButton favoriteToggle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final LinearLayout layoutActionApply;

  @NonNull
  public final LinearLayout layoutActionExport;

  @NonNull
  public final LinearLayout layoutActionPrint;

  @NonNull
  public final LinearLayout layoutActionShare;

  /**
   * The only nullable field: bind stores null here when no view with id motion_layout exists, so
   * callers must null-check it before use.
   */
  @Nullable
  public final ConstraintLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView scanButtonLabel;

  /**
   * view_root is a child found by id, distinct from the CoordinatorLayout root held in rootView.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Stores references only and performs no lookups. Parameter order must match the argument order
   * in bind, since many parameters share a type; swapping two TextViews or two ImageButtons would
   * compile and bind the wrong views.
   */
  private BarcodeDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AboutAppBarBinding appBarBinding, @NonNull FrameLayout barcodeContainer,
      @NonNull ImageView barcodeImage, @NonNull MaterialButtonToggleGroup barcodeStylingSelector,
      @NonNull TextView barcodeTooLargeNote, @NonNull Barrier barrierBarcodeActions,
      @NonNull Barrier barrierBarcodeBaseData, @NonNull Barrier barrierChips,
      @NonNull ImageButton buttonApplyBarcode, @NonNull ImageButton buttonCopyContent,
      @NonNull ImageButton buttonExport, @NonNull ImageButton buttonPrint,
      @NonNull ImageButton buttonShare, @NonNull Chip chipBarcodeFormat,
      @NonNull Chip chipBarcodeType, @NonNull TextView contentText,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView contentHeader,
      @NonNull MaterialButton customBarcodeStylingToggle, @NonNull TextView dateCreated,
      @NonNull MaterialButton defaultBarcodeStylingToggle, @NonNull TextView description,
      @NonNull TextView expandedAppbarTitle, @NonNull FloatingActionButton fabEdit,
      @NonNull ExtendedFloatingActionButton fabSaveBarcode, @NonNull ImageView fastScannedIndicator,
      @NonNull ImageButton favoriteToggle, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull LinearLayout layoutActionApply,
      @NonNull LinearLayout layoutActionExport, @NonNull LinearLayout layoutActionPrint,
      @NonNull LinearLayout layoutActionShare, @Nullable ConstraintLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView scanButtonLabel,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.adView = adView;
    this.appBarBinding = appBarBinding;
    this.barcodeContainer = barcodeContainer;
    this.barcodeImage = barcodeImage;
    this.barcodeStylingSelector = barcodeStylingSelector;
    this.barcodeTooLargeNote = barcodeTooLargeNote;
    this.barrierBarcodeActions = barrierBarcodeActions;
    this.barrierBarcodeBaseData = barrierBarcodeBaseData;
    this.barrierChips = barrierChips;
    this.buttonApplyBarcode = buttonApplyBarcode;
    this.buttonCopyContent = buttonCopyContent;
    this.buttonExport = buttonExport;
    this.buttonPrint = buttonPrint;
    this.buttonShare = buttonShare;
    this.chipBarcodeFormat = chipBarcodeFormat;
    this.chipBarcodeType = chipBarcodeType;
    this.contentText = contentText;
    this.contentContainer = contentContainer;
    this.contentHeader = contentHeader;
    this.customBarcodeStylingToggle = customBarcodeStylingToggle;
    this.dateCreated = dateCreated;
    this.defaultBarcodeStylingToggle = defaultBarcodeStylingToggle;
    this.description = description;
    this.expandedAppbarTitle = expandedAppbarTitle;
    this.fabEdit = fabEdit;
    this.fabSaveBarcode = fabSaveBarcode;
    this.fastScannedIndicator = fastScannedIndicator;
    this.favoriteToggle = favoriteToggle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.layoutActionApply = layoutActionApply;
    this.layoutActionExport = layoutActionExport;
    this.layoutActionPrint = layoutActionPrint;
    this.layoutActionShare = layoutActionShare;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.scanButtonLabel = scanButtonLabel;
    this.viewRoot = viewRoot;
  }

  /**
   * Returns the root cast from the view given to bind; after inflate it is the newly inflated
   * layout, attached to the parent only if attachToParent was true.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // addView does any attaching; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_barcode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root already sits in the parent.
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one for which
   * ViewBindings.findChildViewById returns null. Later ids are not tried, so the error names only
   * the first miss. A view found under the right id but of another type throws ClassCastException from the cast, not the
   * missing-view error.
   */
  @NonNull
  public static BarcodeDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so the error reports the alphabetically
      // first missing required id. id is set before each lookup so that after a break it holds the
      // failing id; if barcode_image is absent, id still equals R.id.barcode_image when control
      // reaches the throw.
      id = R.id.ad_view_barcode_details;
      AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      // Read as a plain View because only the binding built from it is kept, not the view itself.
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception raised inside AboutAppBarBinding.bind
      // surfaces ahead of a missing-id error for a later view such as barcode_container.
      AboutAppBarBinding appBarBinding = AboutAppBarBinding.bind(appbarLayout);

      id = R.id.barcode_container;
      FrameLayout barcodeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (barcodeContainer == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.barcode_styling_selector;
      MaterialButtonToggleGroup barcodeStylingSelector = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (barcodeStylingSelector == null) {
        break missingId;
      }

      id = R.id.barcode_too_large_note;
      // A cast to TextView accepts any TextView subclass, so this view may be declared in the
      // layout as a button or similar widget and still bind.
      TextView barcodeTooLargeNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeTooLargeNote == null) {
        break missingId;
      }

      id = R.id.barrier_barcode_actions;
      Barrier barrierBarcodeActions = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBarcodeActions == null) {
        break missingId;
      }

      id = R.id.barrier_barcode_base_data;
      Barrier barrierBarcodeBaseData = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBarcodeBaseData == null) {
        break missingId;
      }

      id = R.id.barrier_chips;
      Barrier barrierChips = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierChips == null) {
        break missingId;
      }

      id = R.id.button_apply_barcode;
      ImageButton buttonApplyBarcode = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyBarcode == null) {
        break missingId;
      }

      id = R.id.button_copy_content;
      ImageButton buttonCopyContent = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyContent == null) {
        break missingId;
      }

      id = R.id.button_export;
      ImageButton buttonExport = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonExport == null) {
        break missingId;
      }

      id = R.id.button_print;
      ImageButton buttonPrint = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.button_share;
      ImageButton buttonShare = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.chip_barcode_format;
      Chip chipBarcodeFormat = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeFormat == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip chipBarcodeType = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeType == null) {
        break missingId;
      }

      id = R.id.content;
      // The id content feeds the field contentText, so a search for the field name will not find
      // the layout entry.
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_header;
      TextView contentHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = R.id.custom_barcode_styling_toggle;
      // The two styling toggles are looked up on their own, apart from barcodeStylingSelector;
      // binding does not check where they sit in the tree.
      MaterialButton customBarcodeStylingToggle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (customBarcodeStylingToggle == null) {
        break missingId;
      }

      id = R.id.date_created;
      TextView dateCreated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateCreated == null) {
        break missingId;
      }

      id = R.id.default_barcode_styling_toggle;
      MaterialButton defaultBarcodeStylingToggle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (defaultBarcodeStylingToggle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.expanded_appbar_title;
      TextView expandedAppbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandedAppbarTitle == null) {
        break missingId;
      }

      id = R.id.fab_edit;
      FloatingActionButton fabEdit = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.fab_save_barcode;
      // ExtendedFloatingActionButton is a MaterialButton, not a FloatingActionButton, so fab_edit
      // and fab_save_barcode cannot swap widget types in the layout without breaking these casts.
      ExtendedFloatingActionButton fabSaveBarcode = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabSaveBarcode == null) {
        break missingId;
      }

      id = R.id.fast_scanned_indicator;
      ImageView fastScannedIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fastScannedIndicator == null) {
        break missingId;
      }

      id = R.id.favorite_toggle;
      ImageButton favoriteToggle = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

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

      id = R.id.layout_action_apply;
      LinearLayout layoutActionApply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionApply == null) {
        break missingId;
      }

      id = R.id.layout_action_export;
      LinearLayout layoutActionExport = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionExport == null) {
        break missingId;
      }

      id = R.id.layout_action_print;
      LinearLayout layoutActionPrint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionPrint == null) {
        break missingId;
      }

      id = R.id.layout_action_share;
      LinearLayout layoutActionShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutActionShare == null) {
        break missingId;
      }

      // Optional view: may be null.
      ConstraintLayout motionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.motion_layout);

      // motion_layout was looked up above without assigning id, so its absence neither breaks out
      // nor changes the id a later failure reports; id is set again here before the next required
      // lookup.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scan_button_label;
      TextView scanButtonLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanButtonLabel == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, after every child was found, so a wrong
      // root type throws ClassCastException rather than the missing-view error.
      return new BarcodeDetailsBinding((CoordinatorLayout) rootView, adView, appBarBinding,
          barcodeContainer, barcodeImage, barcodeStylingSelector, barcodeTooLargeNote,
          barrierBarcodeActions, barrierBarcodeBaseData, barrierChips, buttonApplyBarcode,
          buttonCopyContent, buttonExport, buttonPrint, buttonShare, chipBarcodeFormat,
          chipBarcodeType, contentText, contentContainer, contentHeader, customBarcodeStylingToggle,
          dateCreated, defaultBarcodeStylingToggle, description, expandedAppbarTitle, fabEdit,
          fabSaveBarcode, fastScannedIndicator, favoriteToggle, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, layoutActionApply, layoutActionExport, layoutActionPrint,
          layoutActionShare, motionLayout, nestedScrollView, scanButtonLabel, viewRoot);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/barcode_image, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown on purpose to report the missing view; nothing null is
    // dereferenced here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
