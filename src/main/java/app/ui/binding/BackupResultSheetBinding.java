/*
 * Binds the views of the bottom_sheet_backup_result layout to typed fields. inflate inflates the
 * layout, optionally adds it to the parent and passes the root to bind. bind resolves the save
 * button, the share button and the scroll view by id and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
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
import com.beltalia.michael.qrtools.R;
import androidx.viewbinding.ViewBindings;

public final class BackupResultSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout sheetLayout;

  private BackupResultSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSave, @NonNull MaterialButton buttonShare,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout sheetLayout) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.buttonShare = buttonShare;
    this.nestedScrollView = nestedScrollView;
    this.sheetLayout = sheetLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupResultSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // the addView below does any attaching; parent must be non-null when attachToParent is true,
    // or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_backup_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupResultSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The root itself is sheetLayout, so both fields hold the same LinearLayout; a root of
      // another type fails this cast with ClassCastException, but only after every child lookup
      // has succeeded.
      LinearLayout sheetLayout = (LinearLayout) rootView;

      return new BackupResultSheetBinding((LinearLayout) rootView, buttonSave, buttonShare, nestedScrollView,
          sheetLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
