/*
 * Holds typed references to the views of the bottom_sheet_link layout, resolved once so callers
 * reach them as final fields. inflate builds the view tree without letting the inflater attach it,
 * adds it to the parent itself when asked, and hands the root to bind. bind looks up each required
 * child by id in a fixed order. It either builds the holder from all of them or throws, naming the
 * first id it could not find. The root must be a LinearLayout, and rootView and rootLayout both
 * point to that same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.beltalia.michael.qrtools.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is final and
 * non-null once an instance exists.
 */
public final class BottomSheetLinkBinding {
  private final LinearLayout rootView;

  public final TextView barcodeContent;

  public final ConstraintLayout barcodeContentContainer;

  public final ImageButton checkUrlButton;

  public final Chip chipBarcodeTypeApp;

  public final Chip chipBarcodeTypeLink;

  public final MaterialButton copyContentButton;

  public final NestedScrollView nestedScrollView;

  public final MaterialButton openLinkButton;

  public final MaterialButton shareContentButton;

  public final LinearLayout shimmerContainer;

  public final TextView title;

  public final Chip urlReachableChip;

  public final ChipGroup urlStatusChipGroup;

  public final ShimmerFrameLayout urlStatusShimmerLayout;

  public final Chip urlValidFormatChip;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  public final LinearLayout rootLayout;

  /**
   * Only stores the arguments; all null checks and casts happen in bind before this is reached.
   */
  private BottomSheetLinkBinding(LinearLayout rootView,
      TextView barcodeContent, ConstraintLayout barcodeContentContainer,
      ImageButton checkUrlButton, Chip chipBarcodeTypeApp,
      Chip chipBarcodeTypeLink, MaterialButton copyContentButton,
      NestedScrollView nestedScrollView, MaterialButton openLinkButton,
      MaterialButton shareContentButton, LinearLayout shimmerContainer,
      TextView title, Chip urlReachableChip, ChipGroup urlStatusChipGroup,
      ShimmerFrameLayout urlStatusShimmerLayout, Chip urlValidFormatChip,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.barcodeContent = barcodeContent;
    this.barcodeContentContainer = barcodeContentContainer;
    this.checkUrlButton = checkUrlButton;
    this.chipBarcodeTypeApp = chipBarcodeTypeApp;
    this.chipBarcodeTypeLink = chipBarcodeTypeLink;
    this.copyContentButton = copyContentButton;
    this.nestedScrollView = nestedScrollView;
    this.openLinkButton = openLinkButton;
    this.shareContentButton = shareContentButton;
    this.shimmerContainer = shimmerContainer;
    this.title = title;
    this.urlReachableChip = urlReachableChip;
    this.urlStatusChipGroup = urlStatusChipGroup;
    this.urlStatusShimmerLayout = urlStatusShimmerLayout;
    this.urlValidFormatChip = urlValidFormatChip;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent to inflate with attach set to false lets the inflater build layout params for
   * that parent while leaving the view detached. addView then attaches it once, and only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static BottomSheetLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so a layout that lacks a
    // required id fails here instead of returning.
    return bind(root);
  }

  /**
   * Works on any already inflated view, not only one from inflate, as long as the ids sit below
   * it. findChildViewById searches below rootView and does not match rootView itself, which is why
   * the root is taken by cast. Each found view is cast to its local type on assignment, so a view
   * of another class throws ClassCastException rather than the error below.
   */
  public static BottomSheetLinkBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several ids are absent the error
      // names the first in that order, for example barcode_content before title.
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

      id = R.id.check_url_button;
      ImageButton checkUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (checkUrlButton == null) {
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

      id = R.id.open_link_button;
      MaterialButton openLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (openLinkButton == null) {
        break missingId;
      }

      id = R.id.share_content_button;
      MaterialButton shareContentButton = ViewBindings.findChildViewById(rootView, id);
      if (shareContentButton == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      LinearLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url_reachable_chip;
      Chip urlReachableChip = ViewBindings.findChildViewById(rootView, id);
      if (urlReachableChip == null) {
        break missingId;
      }

      id = R.id.url_status_chip_group;
      ChipGroup urlStatusChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (urlStatusChipGroup == null) {
        break missingId;
      }

      id = R.id.url_status_shimmer_layout;
      ShimmerFrameLayout urlStatusShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlStatusShimmerLayout == null) {
        break missingId;
      }

      id = R.id.url_valid_format_chip;
      Chip urlValidFormatChip = ViewBindings.findChildViewById(rootView, id);
      if (urlValidFormatChip == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout; no id is involved,
      // so this case never reaches the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomSheetLinkBinding((LinearLayout) rootView, barcodeContent,
          barcodeContentContainer, checkUrlButton, chipBarcodeTypeApp, chipBarcodeTypeLink,
          copyContentButton, nestedScrollView, openLinkButton, shareContentButton,
          shimmerContainer, title, urlReachableChip, urlStatusChipGroup, urlStatusShimmerLayout,
          urlValidFormatChip, rootLayout);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName turns
    // it into the package:id/name form, so a missing title view gives a message ending in
    // :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
