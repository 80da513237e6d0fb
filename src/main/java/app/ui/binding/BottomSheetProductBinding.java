/*
 * Gives typed access to the views of the product bottom-sheet layout: the barcode text, two chips
 * and four action views. inflate creates the layout detached, attaches it to the parent only on
 * request and passes the result to bind. bind looks up each child by id in order and returns an
 * instance only when all eight are present, otherwise it throws naming the first absent id. The
 * root LinearLayout is stored twice, as root and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetProductBinding {
  /**
   * Returned by getRoot; bind passes the same rootView for rootContainer, so the two fields never
   * differ.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The four action views are TextViews rather than buttons, and this class attaches no listeners
   * to them; any click handling is set by the caller.
   */
  @NonNull
  public final TextView checkCodecheckAction;

  @NonNull
  public final TextView searchAmazonAction;

  @NonNull
  public final TextView searchEbayAction;

  @NonNull
  public final TextView searchWebAction;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final Chip barcodeFormatChip;

  @NonNull
  public final Chip barcodeTypeChip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout rootContainer;

  private BottomSheetProductBinding(@NonNull LinearLayout root,
      @NonNull TextView checkCodecheckAction, @NonNull TextView searchAmazonAction,
      @NonNull TextView searchEbayAction, @NonNull TextView searchWebAction,
      @NonNull TextView barcode, @NonNull Chip barcodeFormatChip, @NonNull Chip barcodeTypeChip,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.checkCodecheckAction = checkCodecheckAction;
    this.searchAmazonAction = searchAmazonAction;
    this.searchEbayAction = searchEbayAction;
    this.searchWebAction = searchWebAction;
    this.barcode = barcode;
    this.barcodeFormatChip = barcodeFormatChip;
    this.barcodeTypeChip = barcodeTypeChip;
    this.nestedScrollView = nestedScrollView;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Here parent is declared non-null; it lends layout params to the inflated root while
    // attachToRoot stays false.
    View root = inflater.inflate(R.layout.bottom_sheet_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in declaration order; if several ids are absent, only the first one reached is
      // reported, starting with action_check_codecheck.
      id = R.id.action_check_codecheck;
      TextView checkCodecheckAction = ViewBindings.findChildViewById(rootView, id);
      if (checkCodecheckAction == null) {
        break missingId;
      }

      id = R.id.action_search_amazon;
      TextView searchAmazonAction = ViewBindings.findChildViewById(rootView, id);
      if (searchAmazonAction == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, action_search_eBay, and must match the id in the
      // layout exactly.
      id = R.id.action_search_eBay;
      TextView searchEbayAction = ViewBindings.findChildViewById(rootView, id);
      if (searchEbayAction == null) {
        break missingId;
      }

      id = R.id.action_search_web;
      TextView searchWebAction = ViewBindings.findChildViewById(rootView, id);
      if (searchWebAction == null) {
        break missingId;
      }

      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.chip_barcode_format;
      Chip barcodeFormatChip = ViewBindings.findChildViewById(rootView, id);
      if (barcodeFormatChip == null) {
        break missingId;
      }

      id = R.id.chip_barcode_type;
      Chip barcodeTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTypeChip == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout, even though all
      // lookups succeeded.
      LinearLayout root = (LinearLayout) rootView;

      return new BottomSheetProductBinding((LinearLayout) rootView, checkCodecheckAction,
          searchAmazonAction, searchEbayAction, searchWebAction, barcode, barcodeFormatChip,
          barcodeTypeChip, nestedScrollView, root);
    }
    // id still holds the last value assigned before the break, e.g. R.id.barcode when the fifth
    // lookup returns null, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
