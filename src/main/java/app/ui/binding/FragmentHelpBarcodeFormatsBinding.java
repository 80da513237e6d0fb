/*
 * Binds the fragment_help_barcode_formats layout, whose root is a CoordinatorLayout, into one
 * holder of final view fields. Most entries come in pairs, an ImageView and a LinearLayout tile
 * per format, alongside two header texts, a toolbar title, a scroll view and an inner LinearLayout
 * found by the view_root id. The app bar is located as a plain View and wrapped by
 * AboutAppBarBinding.bind, so the holder exposes a nested binding rather than the raw view.
 * inflate creates the tree and attaches it only on request, then bind resolves every id in order
 * and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and all fields are
 * filled when it returns.
 */
public final class FragmentHelpBarcodeFormatsBinding {
  private final CoordinatorLayout rootView;

  /**
   * A nested binding for the app bar subtree, not a View; the views inside the app bar are reached
   * through it.
   */
  public final AboutAppBarBinding appBar;

  public final ImageView aztecBarcode;

  public final LinearLayout aztecTile;

  public final ImageView codabarBarcode;

  public final LinearLayout codabarTile;

  public final ImageView code128Barcode;

  public final LinearLayout code128Tile;

  public final ImageView code39Barcode;

  public final LinearLayout code39Tile;

  public final ImageView code93Barcode;

  public final LinearLayout code93Tile;

  public final ImageView dataMatrixBarcode;

  public final LinearLayout dataMatrixTile;

  public final ImageView ean13Barcode;

  public final LinearLayout ean13Tile;

  public final ImageView ean8Barcode;

  public final LinearLayout ean8Tile;

  public final TextView expandedToolbarTitle;

  public final TextView header1dBarcodes;

  public final TextView header2dBarcodes;

  public final ImageView itfBarcode;

  public final LinearLayout itfTile;

  public final NestedScrollView nestedScrollView;

  public final ImageView pdf417Barcode;

  public final LinearLayout pdf417Tile;

  public final ImageView qrcodeBarcode;

  public final LinearLayout qrcodeTile;

  public final ImageView upcaBarcode;

  public final LinearLayout upcaTile;

  public final ImageView upceBarcode;

  public final LinearLayout upceTile;

  /**
   * A descendant found by the view_root id, so it is a different object from rootView, the
   * CoordinatorLayout that getRoot returns.
   */
  public final LinearLayout viewRoot;

  /**
   * Receives the already wrapped app bar binding and stores every argument without checks, relying
   * on bind to have rejected any null lookup first.
   */
  private FragmentHelpBarcodeFormatsBinding(CoordinatorLayout rootView,
      AboutAppBarBinding appBar, ImageView aztecBarcode,
      LinearLayout aztecTile, ImageView codabarBarcode,
      LinearLayout codabarTile, ImageView code128Barcode,
      LinearLayout code128Tile, ImageView code39Barcode,
      LinearLayout code39Tile, ImageView code93Barcode,
      LinearLayout code93Tile, ImageView dataMatrixBarcode,
      LinearLayout dataMatrixTile, ImageView ean13Barcode,
      LinearLayout ean13Tile, ImageView ean8Barcode,
      LinearLayout ean8Tile, TextView expandedToolbarTitle,
      TextView header1dBarcodes, TextView header2dBarcodes,
      ImageView itfBarcode, LinearLayout itfTile,
      NestedScrollView nestedScrollView, ImageView pdf417Barcode,
      LinearLayout pdf417Tile, ImageView qrcodeBarcode,
      LinearLayout qrcodeTile, ImageView upcaBarcode,
      LinearLayout upcaTile, ImageView upceBarcode,
      LinearLayout upceTile, LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.aztecBarcode = aztecBarcode;
    this.aztecTile = aztecTile;
    this.codabarBarcode = codabarBarcode;
    this.codabarTile = codabarTile;
    this.code128Barcode = code128Barcode;
    this.code128Tile = code128Tile;
    this.code39Barcode = code39Barcode;
    this.code39Tile = code39Tile;
    this.code93Barcode = code93Barcode;
    this.code93Tile = code93Tile;
    this.dataMatrixBarcode = dataMatrixBarcode;
    this.dataMatrixTile = dataMatrixTile;
    this.ean13Barcode = ean13Barcode;
    this.ean13Tile = ean13Tile;
    this.ean8Barcode = ean8Barcode;
    this.ean8Tile = ean8Tile;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.header1dBarcodes = header1dBarcodes;
    this.header2dBarcodes = header2dBarcodes;
    this.itfBarcode = itfBarcode;
    this.itfTile = itfTile;
    this.nestedScrollView = nestedScrollView;
    this.pdf417Barcode = pdf417Barcode;
    this.pdf417Tile = pdf417Tile;
    this.qrcodeBarcode = qrcodeBarcode;
    this.qrcodeTile = qrcodeTile;
    this.upcaBarcode = upcaBarcode;
    this.upcaTile = upcaTile;
    this.upceBarcode = upceBarcode;
    this.upceTile = upceTile;
    this.viewRoot = viewRoot;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and attaches through addView only on request, so the view is added to parent
   * at most once. An attachToParent of true needs a non-null parent.
   */
  public static FragmentHelpBarcodeFormatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_barcode_formats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path through inflate ends in bind, so a layout missing one of the required ids throws
    // instead of returning.
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, since it is cast at construction. Every looked-up id
   * must sit below it, because findChildViewById does not match the root itself.
   */
  public static FragmentHelpBarcodeFormatsBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // appbar_layout sorts first in this layout, so it is checked before any barcode view. The
      // result keeps the plain View type because it is only handed to the nested binding.
      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind has already happened even if a later
      // id is missing and the whole call then throws.
      AboutAppBarBinding binding_appBar = AboutAppBarBinding.bind(appBar);

      // From here each format adds two lookups, image then tile, in alphabetical id order. With
      // aztec_tile absent, the error names aztec_tile even if later ids are also missing.
      id = R.id.aztec_barcode;
      ImageView aztecBarcode = ViewBindings.findChildViewById(rootView, id);
      if (aztecBarcode == null) {
        break missingId;
      }

      id = R.id.aztec_tile;
      LinearLayout aztecTile = ViewBindings.findChildViewById(rootView, id);
      if (aztecTile == null) {
        break missingId;
      }

      id = R.id.codabar_barcode;
      ImageView codabarBarcode = ViewBindings.findChildViewById(rootView, id);
      if (codabarBarcode == null) {
        break missingId;
      }

      id = R.id.codabar_tile;
      LinearLayout codabarTile = ViewBindings.findChildViewById(rootView, id);
      if (codabarTile == null) {
        break missingId;
      }

      id = R.id.code128_barcode;
      ImageView code128Barcode = ViewBindings.findChildViewById(rootView, id);
      if (code128Barcode == null) {
        break missingId;
      }

      id = R.id.code128_tile;
      LinearLayout code128Tile = ViewBindings.findChildViewById(rootView, id);
      if (code128Tile == null) {
        break missingId;
      }

      id = R.id.code39_barcode;
      ImageView code39Barcode = ViewBindings.findChildViewById(rootView, id);
      if (code39Barcode == null) {
        break missingId;
      }

      id = R.id.code39_tile;
      LinearLayout code39Tile = ViewBindings.findChildViewById(rootView, id);
      if (code39Tile == null) {
        break missingId;
      }

      id = R.id.code93_barcode;
      ImageView code93Barcode = ViewBindings.findChildViewById(rootView, id);
      if (code93Barcode == null) {
        break missingId;
      }

      id = R.id.code93_tile;
      LinearLayout code93Tile = ViewBindings.findChildViewById(rootView, id);
      if (code93Tile == null) {
        break missingId;
      }

      id = R.id.data_matrix_barcode;
      ImageView dataMatrixBarcode = ViewBindings.findChildViewById(rootView, id);
      if (dataMatrixBarcode == null) {
        break missingId;
      }

      id = R.id.data_matrix_tile;
      LinearLayout dataMatrixTile = ViewBindings.findChildViewById(rootView, id);
      if (dataMatrixTile == null) {
        break missingId;
      }

      id = R.id.ean13_barcode;
      ImageView ean13Barcode = ViewBindings.findChildViewById(rootView, id);
      if (ean13Barcode == null) {
        break missingId;
      }

      id = R.id.ean13_tile;
      LinearLayout ean13Tile = ViewBindings.findChildViewById(rootView, id);
      if (ean13Tile == null) {
        break missingId;
      }

      id = R.id.ean8_barcode;
      ImageView ean8Barcode = ViewBindings.findChildViewById(rootView, id);
      if (ean8Barcode == null) {
        break missingId;
      }

      id = R.id.ean8_tile;
      LinearLayout ean8Tile = ViewBindings.findChildViewById(rootView, id);
      if (ean8Tile == null) {
        break missingId;
      }

      // Searched from the fragment root rather than from the app bar view, so it is found wherever
      // it sits below rootView.
      id = R.id.expanded_toolbar_title;
      TextView expandedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.header_1d_barcodes;
      TextView header1dBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (header1dBarcodes == null) {
        break missingId;
      }

      id = R.id.header_2d_barcodes;
      TextView header2dBarcodes = ViewBindings.findChildViewById(rootView, id);
      if (header2dBarcodes == null) {
        break missingId;
      }

      id = R.id.itf_barcode;
      ImageView itfBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itfBarcode == null) {
        break missingId;
      }

      id = R.id.itf_tile;
      LinearLayout itfTile = ViewBindings.findChildViewById(rootView, id);
      if (itfTile == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pdf417_barcode;
      ImageView pdf417Barcode = ViewBindings.findChildViewById(rootView, id);
      if (pdf417Barcode == null) {
        break missingId;
      }

      id = R.id.pdf417_tile;
      LinearLayout pdf417Tile = ViewBindings.findChildViewById(rootView, id);
      if (pdf417Tile == null) {
        break missingId;
      }

      id = R.id.qrcode_barcode;
      ImageView qrcodeBarcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBarcode == null) {
        break missingId;
      }

      id = R.id.qrcode_tile;
      LinearLayout qrcodeTile = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTile == null) {
        break missingId;
      }

      id = R.id.upca_barcode;
      ImageView upcaBarcode = ViewBindings.findChildViewById(rootView, id);
      if (upcaBarcode == null) {
        break missingId;
      }

      id = R.id.upca_tile;
      LinearLayout upcaTile = ViewBindings.findChildViewById(rootView, id);
      if (upcaTile == null) {
        break missingId;
      }

      id = R.id.upce_barcode;
      ImageView upceBarcode = ViewBindings.findChildViewById(rootView, id);
      if (upceBarcode == null) {
        break missingId;
      }

      id = R.id.upce_tile;
      LinearLayout upceTile = ViewBindings.findChildViewById(rootView, id);
      if (upceTile == null) {
        break missingId;
      }

      // view_root is looked up like any other child, not cast from the root, so it must be a
      // LinearLayout below the CoordinatorLayout and cannot be the root itself.
      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after all lookups succeed. A root of another
      // type therefore reports a missing id first when one is absent, and otherwise fails with
      // ClassCastException.
      return new FragmentHelpBarcodeFormatsBinding((CoordinatorLayout) rootView, binding_appBar,
          aztecBarcode, aztecTile, codabarBarcode, codabarTile, code128Barcode, code128Tile,
          code39Barcode, code39Tile, code93Barcode, code93Tile, dataMatrixBarcode, dataMatrixTile,
          ean13Barcode, ean13Tile, ean8Barcode, ean8Tile, expandedToolbarTitle, header1dBarcodes,
          header2dBarcodes, itfBarcode, itfTile, nestedScrollView, pdf417Barcode, pdf417Tile,
          qrcodeBarcode, qrcodeTile, upcaBarcode, upcaTile, upceBarcode, upceTile, viewRoot);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName yields the
    // package:id/name form, so a missing upce_tile ends the message with :id/upce_tile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
