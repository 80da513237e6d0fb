/*
 * Wraps the change-type bottom sheet layout in an object whose final fields hold its chip, scroll
 * view and recycler view. inflate builds the tree detached, attaches it to the parent only on
 * request, and hands the root to bind. bind resolves the IDs in a fixed order and either returns a
 * binding or throws, naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

/**
 * ViewBinding for {@code R.layout.bottom_sheet_change_type}.
 */
public final class BottomSheetChangeTypeBinding {
  /**
   * Holds the same object as rootLayout; callers reach it through getRoot.
   */
  private final LinearLayout rootView;

  public final Chip chipBarcodeType;

  public final NestedScrollView nestedScrollView;

  public final RecyclerView typeRecyclerView;

  public final LinearLayout rootLayout;

  private BottomSheetChangeTypeBinding(LinearLayout rootView,
      Chip chipBarcodeType, NestedScrollView nestedScrollView,
      RecyclerView typeRecyclerView, LinearLayout rootLayout) {
    this.rootView = rootView;
    this.chipBarcodeType = chipBarcodeType;
    this.nestedScrollView = nestedScrollView;
    this.typeRecyclerView = typeRecyclerView;
    this.rootLayout = rootLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetChangeTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params; when attachToParent is true the parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_change_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetChangeTypeBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID just tried, and
    // the code after the block turns that ID into the error message.
    missingId: {
      id = R.id.chip_barcode_type;
      Chip chipBarcodeType = ViewBindings.findChildViewById(rootView, id);
      if (chipBarcodeType == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_type_selection;
      RecyclerView typeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerView == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new BottomSheetChangeTypeBinding((LinearLayout) rootView, chipBarcodeType,
          nestedScrollView, typeRecyclerView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
