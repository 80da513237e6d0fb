/*
 * Holds typed references to the views of the generator screen layout, so callers reach widgets
 * through fields instead of looking them up by id. inflate builds the view tree from
 * R.layout.fragment_generator and passes its root to bind. bind looks up each required child in a
 * fixed order and stops at the first one that is absent. The app bar and the bottom sheet are
 * wrapped in their own binding objects rather than held as plain views. The constructor is
 * private, so inflate and bind are the only ways to get an instance, and every field is final once
 * built.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.R;

public final class FragmentGeneratorBinding {
  /**
   * Root of the inflated layout. It is private and returned through getRoot so the caller can
   * place it on screen; the other views are public fields.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included app bar, made by AboutAppBarBinding.bind from the view with id
   * appbar_layout rather than holding that view itself.
   */
  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView barcodeFormat;

  @NonNull
  public final ImageView barcodeFormatIcon;

  @NonNull
  public final MaterialButton generateButton;

  @NonNull
  public final ImageButton nextPageButton;

  @NonNull
  public final ImageButton prevPageButton;

  @NonNull
  public final ChipGroup chipGroupType;

  @NonNull
  public final Chip chipTypeApp;

  @NonNull
  public final Chip chipTypeContact;

  @NonNull
  public final Chip chipTypeEvent;

  @NonNull
  public final Chip chipTypeLocation;

  @NonNull
  public final Chip chipTypePhone;

  @NonNull
  public final Chip chipTypeSms;

  @NonNull
  public final Chip chipTypeText;

  @NonNull
  public final Chip chipTypeWifi;

  @NonNull
  public final LinearLayout contentTypeContainer;

  @NonNull
  public final LinearLayout currentBarcodeFormat;

  @NonNull
  public final TextView expandedAppbarTitle;

  /**
   * Binding for the view with id generator_bottom_sheet, wrapped by BarcodeEditorBinding.bind. The
   * field name does not match the id.
   */
  @NonNull
  public final BarcodeEditorBinding bottomSheet;

  @NonNull
  public final FrameLayout generatorTypeFragment;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The LinearLayout with id view_root. It is a different view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout viewRoot;

  /**
   * Stores each reference as given. Only bind calls this, and only after every lookup has returned
   * non-null, which is what the NonNull marks on the fields depend on.
   */
  private FragmentGeneratorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AboutAppBarBinding appBar, @NonNull TextView barcodeFormat,
      @NonNull ImageView barcodeFormatIcon, @NonNull MaterialButton generateButton,
      @NonNull ImageButton nextPageButton, @NonNull ImageButton prevPageButton,
      @NonNull ChipGroup chipGroupType, @NonNull Chip chipTypeApp, @NonNull Chip chipTypeContact,
      @NonNull Chip chipTypeEvent, @NonNull Chip chipTypeLocation, @NonNull Chip chipTypePhone,
      @NonNull Chip chipTypeSms, @NonNull Chip chipTypeText, @NonNull Chip chipTypeWifi,
      @NonNull LinearLayout contentTypeContainer, @NonNull LinearLayout currentBarcodeFormat,
      @NonNull TextView expandedAppbarTitle, @NonNull BarcodeEditorBinding bottomSheet,
      @NonNull FrameLayout generatorTypeFragment, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barcodeFormat = barcodeFormat;
    this.barcodeFormatIcon = barcodeFormatIcon;
    this.generateButton = generateButton;
    this.nextPageButton = nextPageButton;
    this.prevPageButton = prevPageButton;
    this.chipGroupType = chipGroupType;
    this.chipTypeApp = chipTypeApp;
    this.chipTypeContact = chipTypeContact;
    this.chipTypeEvent = chipTypeEvent;
    this.chipTypeLocation = chipTypeLocation;
    this.chipTypePhone = chipTypePhone;
    this.chipTypeSms = chipTypeSms;
    this.chipTypeText = chipTypeText;
    this.chipTypeWifi = chipTypeWifi;
    this.contentTypeContainer = contentTypeContainer;
    this.currentBarcodeFormat = currentBarcodeFormat;
    this.expandedAppbarTitle = expandedAppbarTitle;
    this.bottomSheet = bottomSheet;
    this.generatorTypeFragment = generatorTypeFragment;
    this.nestedScrollView = nestedScrollView;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds in one step. When attachToParent is true the view is added to parent with
   * addView, so parent must be non-null in that case.
   */
  @NonNull
  public static FragmentGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params for the root without
    // attaching it; the attach, if wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and builds the binding, or throws if any is
   * missing. There are no optional views here, so a single absent id is enough to fail.
   */
  @NonNull
  public static FragmentGeneratorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks out of this labeled block with
    // id still naming the view that was not found. The block ends in a return, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the remaining views are
      // checked. If a later view is missing, this object is simply discarded.
      AboutAppBarBinding binding_appBar = AboutAppBarBinding.bind(appBar);
      id = R.id.barcode_format;
      TextView barcodeFormat = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormat == null) {
        break missingId;
      }
      id = R.id.barcode_format_icon;
      ImageView barcodeFormatIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatIcon == null) {
        break missingId;
      }
      id = R.id.button_generate;
      MaterialButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }
      id = R.id.button_next_page;
      ImageButton nextPageButton = ViewBindings.findChildViewById(rootView, id);
      if (nextPageButton == null) {
        break missingId;
      }
      id = R.id.button_prev_page;
      ImageButton prevPageButton = ViewBindings.findChildViewById(rootView, id);
      if (prevPageButton == null) {
        break missingId;
      }
      id = R.id.chip_group_qrcode_type;
      ChipGroup chipGroupType = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupType == null) {
        break missingId;
      }
      id = R.id.chip_type_app;
      Chip chipTypeApp = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeApp == null) {
        break missingId;
      }
      id = R.id.chip_type_contact;
      Chip chipTypeContact = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeContact == null) {
        break missingId;
      }
      id = R.id.chip_type_event;
      Chip chipTypeEvent = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeEvent == null) {
        break missingId;
      }
      id = R.id.chip_type_location;
      Chip chipTypeLocation = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeLocation == null) {
        break missingId;
      }
      id = R.id.chip_type_phone;
      Chip chipTypePhone = ViewBindings.findChildViewById(rootView, id);
      if (chipTypePhone == null) {
        break missingId;
      }
      id = R.id.chip_type_sms;
      Chip chipTypeSms = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeSms == null) {
        break missingId;
      }
      id = R.id.chip_type_text;
      Chip chipTypeText = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeText == null) {
        break missingId;
      }
      id = R.id.chip_type_wifi;
      Chip chipTypeWifi = ViewBindings.findChildViewById(rootView, id);
      if (chipTypeWifi == null) {
        break missingId;
      }
      id = R.id.content_type_container;
      LinearLayout contentTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeContainer == null) {
        break missingId;
      }
      id = R.id.current_barcode_format;
      LinearLayout currentBarcodeFormat = ViewBindings.findChildViewById(rootView, id);
      if (currentBarcodeFormat == null) {
        break missingId;
      }
      id = R.id.expanded_appbar_title;
      TextView expandedAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedAppbarTitle == null) {
        break missingId;
      }
      id = R.id.generator_bottom_sheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Same pattern as the app bar: the found view is handed to its own binding class, and the
      // plain view is not kept.
      BarcodeEditorBinding binding_bottomSheet = BarcodeEditorBinding.bind(bottomSheet);
      id = R.id.generator_type_fragment;
      FrameLayout generatorTypeFragment = ViewBindings.findChildViewById(rootView, id);
      if (generatorTypeFragment == null) {
        break missingId;
      }
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }
      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout without a check. A root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentGeneratorBinding((CoordinatorLayout) rootView, binding_appBar,
          barcodeFormat, barcodeFormatIcon, generateButton, nextPageButton, prevPageButton,
          chipGroupType, chipTypeApp, chipTypeContact, chipTypeEvent, chipTypeLocation,
          chipTypePhone, chipTypeSms, chipTypeText, chipTypeWifi, contentTypeContainer,
          currentBarcodeFormat, expandedAppbarTitle, binding_bottomSheet, generatorTypeFragment,
          nestedScrollView, viewRoot);
    }
    // Turns the numeric id of the first missing view into its full resource name. For example, if
    // the app bar lookup failed, this gives a name of the form package:id/appbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException with that name makes a layout that lacks any of these views
    // fail here, when it is bound, and not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
