/*
 * Connects the views of R.layout.bottom_sheet_database_filter to typed final fields: two buttons,
 * many chips, two chip groups, two switches and a scroll view, so callers reach each view through
 * a field instead of a lookup. inflate builds the view tree, optionally adds it to a parent, and
 * hands it to bind. bind finds every required child by id and fails with a NullPointerException
 * naming the first id it cannot find. Otherwise it passes all references to the private
 * constructor. The resulting object holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class DatabaseFilterSheetBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object here and in
   * sheetLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * returns no instance unless every lookup succeeded; the fields are final, so a binding never
   * switches to other views.
   */
  @NonNull
  public final MaterialButton applyFilterButton;

  @NonNull
  public final MaterialButton resetFilterButton;

  @NonNull
  public final Chip allFormatsChip;

  @NonNull
  public final Chip barcodeChip;

  @NonNull
  public final ChipGroup barcodeFormatGroup;

  @NonNull
  public final ChipGroup qrcodeTypeGroup;

  @NonNull
  public final Chip qrcodeChip;

  @NonNull
  public final Chip appTypeChip;

  @NonNull
  public final Chip contactTypeChip;

  @NonNull
  public final Chip deviceTypeChip;

  @NonNull
  public final Chip emailTypeChip;

  @NonNull
  public final Chip eventTypeChip;

  @NonNull
  public final Chip linkTypeChip;

  @NonNull
  public final Chip locationTypeChip;

  @NonNull
  public final Chip packageTypeChip;

  @NonNull
  public final Chip phoneTypeChip;

  @NonNull
  public final Chip productTypeChip;

  @NonNull
  public final Chip smsTypeChip;

  @NonNull
  public final Chip textTypeChip;

  @NonNull
  public final Chip voucherTypeChip;

  @NonNull
  public final Chip wifiTypeChip;

  @NonNull
  public final MaterialSwitch favoritesOnlySwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialSwitch saveFilterSwitch;

  /**
   * Not a separate child: bind fills it with the root itself, so sheetLayout and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * checks nothing itself, relying on the null checks in bind.
   */
  private DatabaseFilterSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyFilterButton, @NonNull MaterialButton resetFilterButton,
      @NonNull Chip allFormatsChip, @NonNull Chip barcodeChip,
      @NonNull ChipGroup barcodeFormatGroup, @NonNull ChipGroup qrcodeTypeGroup,
      @NonNull Chip qrcodeChip, @NonNull Chip appTypeChip, @NonNull Chip contactTypeChip,
      @NonNull Chip deviceTypeChip, @NonNull Chip emailTypeChip, @NonNull Chip eventTypeChip,
      @NonNull Chip linkTypeChip, @NonNull Chip locationTypeChip, @NonNull Chip packageTypeChip,
      @NonNull Chip phoneTypeChip, @NonNull Chip productTypeChip, @NonNull Chip smsTypeChip,
      @NonNull Chip textTypeChip, @NonNull Chip voucherTypeChip, @NonNull Chip wifiTypeChip,
      @NonNull MaterialSwitch favoritesOnlySwitch, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialSwitch saveFilterSwitch, @NonNull LinearLayout sheetLayout) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.resetFilterButton = resetFilterButton;
    this.allFormatsChip = allFormatsChip;
    this.barcodeChip = barcodeChip;
    this.barcodeFormatGroup = barcodeFormatGroup;
    this.qrcodeTypeGroup = qrcodeTypeGroup;
    this.qrcodeChip = qrcodeChip;
    this.appTypeChip = appTypeChip;
    this.contactTypeChip = contactTypeChip;
    this.deviceTypeChip = deviceTypeChip;
    this.emailTypeChip = emailTypeChip;
    this.eventTypeChip = eventTypeChip;
    this.linkTypeChip = linkTypeChip;
    this.locationTypeChip = locationTypeChip;
    this.packageTypeChip = packageTypeChip;
    this.phoneTypeChip = phoneTypeChip;
    this.productTypeChip = productTypeChip;
    this.smsTypeChip = smsTypeChip;
    this.textTypeChip = textTypeChip;
    this.voucherTypeChip = voucherTypeChip;
    this.wifiTypeChip = wifiTypeChip;
    this.favoritesOnlySwitch = favoritesOnlySwitch;
    this.nestedScrollView = nestedScrollView;
    this.saveFilterSwitch = saveFilterSwitch;
    this.sheetLayout = sheetLayout;
  }

  /**
   * Returns the outermost LinearLayout, the view a host attaches to its hierarchy; every child
   * field lies beneath it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.bottom_sheet_database_filter and binds it; when attachToParent is true the
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static DatabaseFilterSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout parameters for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_database_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if an id is missing the exception comes only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id beneath rootView, in a fixed order, and builds the binding;
   * a child of the wrong class or a root that is not a LinearLayout fails with ClassCastException
   * at its cast.
   */
  @NonNull
  public static DatabaseFilterSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    // Labeled block: every null check breaks out of it to the error path, while full success
    // returns from inside, so the statements after the block run only on failure.
    missingId: {
      // Lookups stop at the first missing view, so only one id is reported; if chip_barcode and
      // chip_qrcode were both absent, the message would name chip_barcode because it is checked
      // first.
      id = R.id.button_apply_filter;
      MaterialButton applyFilterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (applyFilterButton == null) {
        break missingId;
      }

      id = R.id.button_reset_filter;
      MaterialButton resetFilterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (resetFilterButton == null) {
        break missingId;
      }

      id = R.id.chip_all_formats;
      Chip allFormatsChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (allFormatsChip == null) {
        break missingId;
      }

      id = R.id.chip_barcode;
      Chip barcodeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (barcodeChip == null) {
        break missingId;
      }

      id = R.id.chip_group_barcode_format;
      ChipGroup barcodeFormatGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_qrcode_type;
      ChipGroup qrcodeTypeGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTypeGroup == null) {
        break missingId;
      }

      id = R.id.chip_qrcode;
      Chip qrcodeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_app;
      Chip appTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (appTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_contact;
      Chip contactTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (contactTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_device;
      Chip deviceTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_email;
      Chip emailTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (emailTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_event;
      Chip eventTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (eventTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_link;
      Chip linkTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (linkTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_location;
      Chip locationTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (locationTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_package;
      Chip packageTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (packageTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_phone;
      Chip phoneTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_product;
      Chip productTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (productTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_sms;
      Chip smsTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (smsTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_text;
      Chip textTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (textTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_voucher;
      Chip voucherTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (voucherTypeChip == null) {
        break missingId;
      }

      id = R.id.chip_type_wifi;
      Chip wifiTypeChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (wifiTypeChip == null) {
        break missingId;
      }

      id = R.id.favorites_only_switch;
      MaterialSwitch favoritesOnlySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (favoritesOnlySwitch == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.save_filter_switch;
      MaterialSwitch saveFilterSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (saveFilterSwitch == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step can never take the missing-id path;
      // the constructor call below casts the same object again for rootView.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      // Arguments are positional and many share the type Chip, so swapping two of them still
      // compiles but wires a field to the wrong chip; keep the order in step with the constructor.
      return new DatabaseFilterSheetBinding((LinearLayout) rootView, applyFilterButton,
          resetFilterButton, allFormatsChip, barcodeChip, barcodeFormatGroup, qrcodeTypeGroup,
          qrcodeChip, appTypeChip, contactTypeChip, deviceTypeChip, emailTypeChip, eventTypeChip,
          linkTypeChip, locationTypeChip, packageTypeChip, phoneTypeChip, productTypeChip,
          smsTypeChip, textTypeChip, voucherTypeChip, wifiTypeChip, favoritesOnlySwitch,
          nestedScrollView, saveFilterSwitch, sheetLayout);
    }
    // Converts the numeric id into its full resource name for the message; an id unknown to these
    // resources would make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, an absent save switch produces "Missing required view with ID: " followed by
    // the resource name of save_filter_switch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
