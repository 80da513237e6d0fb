/*
 * Gives typed access to the SMS bottom sheet built from R.layout.bottom_sheet_sms. bind looks up
 * nine required children by ID, then uses the LinearLayout root twice: once as the private
 * rootLayout returned by getRoot() and once as the public rootView field. Both therefore refer to
 * the same object. Any missing child ends bind with a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

public final class SmsSheetBinding {
  /**
   * Private handle returned by getRoot(). bind passes the same object here and to rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView barcodeContent;

  /**
   * Typed as ConstraintLayout, unlike the LinearLayout container in the text sheet. The view found
   * under barcode_content_container must be of that class or the assignment in bind throws.
   */
  @NonNull
  public final ConstraintLayout barcodeContentContainer;

  @NonNull
  public final Chip chipBarcodeTypeApp;

  @NonNull
  public final Chip chipBarcodeTypeLink;

  @NonNull
  public final MaterialButton copyContentButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton sendSmsButton;

  @NonNull
  public final MaterialButton shareContentButton;

  @NonNull
  public final TextView title;

  /**
   * Not found by ID. bind fills it with the root view itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private SmsSheetBinding(@NonNull LinearLayout rootLayout, @NonNull TextView barcodeContent,
      @NonNull ConstraintLayout barcodeContentContainer, @NonNull Chip chipBarcodeTypeApp,
      @NonNull Chip chipBarcodeTypeLink, @NonNull MaterialButton copyContentButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton sendSmsButton,
      @NonNull MaterialButton shareContentButton, @NonNull TextView title,
      @NonNull LinearLayout rootView) {
    this.rootLayout = rootLayout;
    this.barcodeContent = barcodeContent;
    this.barcodeContentContainer = barcodeContentContainer;
    this.chipBarcodeTypeApp = chipBarcodeTypeApp;
    this.chipBarcodeTypeLink = chipBarcodeTypeLink;
    this.copyContentButton = copyContentButton;
    this.nestedScrollView = nestedScrollView;
    this.sendSmsButton = sendSmsButton;
    this.shareContentButton = shareContentButton;
    this.title = title;
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The binding always wraps the inflated layout root. parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static SmsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine IDs from barcode_content to title in this order, then casts the root. A missing ID
   * is reported before a wrong root type.
   */
  @NonNull
  public static SmsSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.barcode_content;
      TextView barcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContent == null) {
        break missingId;
      }

      id = R.id.barcode_content_container;
      ConstraintLayout barcodeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContentContainer == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type_app;
      Chip chipBarcodeTypeApp = ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeTypeApp == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type_link;
      Chip chipBarcodeTypeLink = ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeTypeLink == null) {
        break missingId;
      }

      id = R.id.copy_content_button;
      MaterialButton copyContentButton = ViewBindings.findChildViewById(rootView, id);
      if (copyContentButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.send_sms_button;
      MaterialButton sendSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsButton == null) {
        break missingId;
      }

      id = R.id.share_content_button;
      MaterialButton shareContentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareContentButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, and a root that is not a LinearLayout throws
      // ClassCastException here, before the constructor runs.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // The first and last constructor arguments are the same root cast twice, which keeps
      // rootLayout and rootView identical.
      return new SmsSheetBinding((LinearLayout) rootView, barcodeContent, barcodeContentContainer,
          chipBarcodeTypeApp, chipBarcodeTypeLink, copyContentButton, nestedScrollView,
          sendSmsButton, shareContentButton, title, rootView1);
    }
    // Only a break reaches here. id then holds the failed lookup's ID, and getResourceName makes
    // it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
