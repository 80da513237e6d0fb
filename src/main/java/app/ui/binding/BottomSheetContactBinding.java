/*
 * Wraps the contact bottom sheet layout, exposing its contact detail texts, header container, type
 * chip and add-contact button as final fields. inflate builds the tree detached, attaches it to
 * the parent only on request, and passes the root to bind. bind resolves fourteen IDs in a fixed
 * order and casts the root partway through. It either returns the binding or throws with the
 * resource name of the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

/**
 * ViewBinding for {@code R.layout.bottom_sheet_contact}.
 */
public final class BottomSheetContactBinding {
  /**
   * Same object as rootLayout; getRoot is its only accessor.
   */
  private final LinearLayout rootView;

  public final TextView addressPrimary;

  public final MaterialButton addContactButton;

  /**
   * Primary and secondary phone, SMS and email entries are separate views with their own IDs, and
   * bind requires every one of them to be present.
   */
  public final TextView callPhonePrimary;

  public final TextView callPhoneSecondary;

  public final Chip chipBarcodeType;

  public final TextView companyName;

  public final LinearLayout contactHeader;

  public final TextView contactName;

  public final NestedScrollView nestedScrollView;

  public final TextView sendEmailPrimary;

  public final TextView sendEmailSecondary;

  public final TextView sendSmsPrimary;

  public final TextView sendSmsSecondary;

  public final LinearLayout rootLayout;

  public final TextView websiteText;

  private BottomSheetContactBinding(LinearLayout rootView,
      TextView addressPrimary, MaterialButton addContactButton,
      TextView callPhonePrimary, TextView callPhoneSecondary,
      Chip chipBarcodeType, TextView companyName,
      LinearLayout contactHeader, TextView contactName,
      NestedScrollView nestedScrollView, TextView sendEmailPrimary,
      TextView sendEmailSecondary, TextView sendSmsPrimary,
      TextView sendSmsSecondary, LinearLayout rootLayout,
      TextView websiteText) {
    this.rootView = rootView;
    this.addressPrimary = addressPrimary;
    this.addContactButton = addContactButton;
    this.callPhonePrimary = callPhonePrimary;
    this.callPhoneSecondary = callPhoneSecondary;
    this.chipBarcodeType = chipBarcodeType;
    this.companyName = companyName;
    this.contactHeader = contactHeader;
    this.contactName = contactName;
    this.nestedScrollView = nestedScrollView;
    this.sendEmailPrimary = sendEmailPrimary;
    this.sendEmailSecondary = sendEmailSecondary;
    this.sendSmsPrimary = sendSmsPrimary;
    this.sendSmsSecondary = sendSmsSecondary;
    this.rootLayout = rootLayout;
    this.websiteText = websiteText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params without attaching; when attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetContactBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed, so only the
    // first missing view in lookup order is reported.
    missingId: {
      id = R.id.address_primary;
      // findChildViewById returns a generic type, so a view with this ID but a different class
      // fails this assignment with ClassCastException instead of reaching the missing-ID path.
      TextView addressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addressPrimary == null) {
        break missingId;
      }

      id = R.id.button_add_contact;
      MaterialButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.call_phone_number_primary;
      TextView callPhonePrimary = ViewBindings.findChildViewById(rootView, id);
      if (callPhonePrimary == null) {
        break missingId;
      }

      id = R.id.call_phone_number_secondary;
      TextView callPhoneSecondary = ViewBindings.findChildViewById(rootView, id);
      if (callPhoneSecondary == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip chipBarcodeType = ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeType == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact_header;
      LinearLayout contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.send_email_primary;
      TextView sendEmailPrimary = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailPrimary == null) {
        break missingId;
      }

      id = R.id.send_email_secondary;
      TextView sendEmailSecondary = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailSecondary == null) {
        break missingId;
      }

      id = R.id.send_sms_phone_number_primary;
      TextView sendSmsPrimary = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsPrimary == null) {
        break missingId;
      }

      id = R.id.send_sms_phone_number_secondary;
      TextView sendSmsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsSecondary == null) {
        break missingId;
      }

      // The root cast happens before the website lookup. A root that is not a LinearLayout throws
      // ClassCastException here, so in that case a missing website ID is never reported.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.website;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      return new BottomSheetContactBinding((LinearLayout) rootView, addressPrimary, addContactButton,
          callPhonePrimary, callPhoneSecondary, chipBarcodeType, companyName, contactHeader,
          contactName, nestedScrollView, sendEmailPrimary, sendEmailSecondary, sendSmsPrimary,
          sendSmsSecondary, rootLayout, websiteText);
    }
    // For example, if the first thirteen lookups succeed and website is absent, id still equals
    // R.id.website and the exception message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
