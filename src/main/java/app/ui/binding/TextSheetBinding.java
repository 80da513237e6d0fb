/*
 * Gives typed access to the plain-text bottom sheet built from R.layout.bottom_sheet_text. bind
 * finds eight required children by ID and casts the LinearLayout root. It stores that root both as
 * the private rootLayout returned by getRoot() and as the public rootView field. The root cast
 * sits between the title and web_search_button lookups. inflate only builds the tree before
 * calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

public final class TextSheetBinding {
  /**
   * Private root returned by getRoot(). It is the same object as the public rootView.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView barcodeContent;

  @NonNull
  public final LinearLayout barcodeContentContainer;

  @NonNull
  public final Chip chipBarcodeType;

  @NonNull
  public final MaterialButton copyContentButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton shareContentButton;

  @NonNull
  public final TextView title;

  /**
   * Filled by bind with the root itself rather than a found child, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton webSearchButton;

  private TextSheetBinding(@NonNull LinearLayout rootLayout, @NonNull TextView barcodeContent,
      @NonNull LinearLayout barcodeContentContainer, @NonNull Chip chipBarcodeType,
      @NonNull MaterialButton copyContentButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton shareContentButton, @NonNull TextView title,
      @NonNull LinearLayout rootView, @NonNull MaterialButton webSearchButton) {
    this.rootLayout = rootLayout;
    this.barcodeContent = barcodeContent;
    this.barcodeContentContainer = barcodeContentContainer;
    this.chipBarcodeType = chipBarcodeType;
    this.copyContentButton = copyContentButton;
    this.nestedScrollView = nestedScrollView;
    this.shareContentButton = shareContentButton;
    this.title = title;
    this.rootView = rootView;
    this.webSearchButton = webSearchButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * A null parent works only with attachToParent false. Otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static TextSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failures come in this order: a missing ID up to title, then a non-LinearLayout root, then a
   * missing web_search_button.
   */
  @NonNull
  public static TextSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.barcode_content;
      TextView barcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContent == null) {
        break missingId;
      }

      id = R.id.barcode_content_container;
      LinearLayout barcodeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeContentContainer == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip chipBarcodeType = ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeType == null) {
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

      // Cast before web_search_button is searched. A root of the wrong type therefore throws
      // ClassCastException even when that button is also missing.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.web_search_button;
      MaterialButton webSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (webSearchButton == null) {
        break missingId;
      }

      // Reached only after the last lookup passed. The root is cast again for rootLayout, so both
      // root arguments are one object.
      return new TextSheetBinding((LinearLayout) rootView, barcodeContent, barcodeContentContainer,
          chipBarcodeType, copyContentButton, nestedScrollView, shareContentButton, title,
          rootView1, webSearchButton);
    }
    // id holds the ID of the lookup that broke out, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
