/*
 * Collects the views of the app-selection bottom sheet: a title row with a close button, a
 * progress container and a RecyclerView for the list. bind checks six child ids in order and
 * either builds the binding or throws for the first absent one. inflate is a thin wrapper that
 * inflates the layout detached, adds it to the parent when asked and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.beltalia.michael.qrtools.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetSelectAppBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton closeIcon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * progressContainer and recyclerViewApps are plain references; nothing here changes their
   * visibility, so which one is shown is left to the caller.
   */
  @NonNull
  public final LinearLayout progressContainer;

  /**
   * No adapter or layout manager is set here; a RecyclerView shows no items until the caller
   * provides both.
   */
  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout rootContainer;

  private BottomSheetSelectAppBinding(@NonNull LinearLayout root,
      @NonNull ImageButton closeIcon, @NonNull LinearLayout layoutTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout progressContainer,
      @NonNull RecyclerView recyclerViewApps, @NonNull TextView title,
      @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.layoutTitle = layoutTitle;
    this.nestedScrollView = nestedScrollView;
    this.progressContainer = progressContainer;
    this.recyclerViewApps = recyclerViewApps;
    this.title = title;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.bottom_sheet_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // close_icon is looked up first, so it is the id reported when the layout matches none of
      // the expected children.
      id = R.id.close_icon;
      ImageButton closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_apps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it ends up as both root and rootContainer.
      LinearLayout root = (LinearLayout) rootView;

      return new BottomSheetSelectAppBinding((LinearLayout) rootView, closeIcon, layoutTitle,
          nestedScrollView, progressContainer, recyclerViewApps, title, root);
    }
    // Only reached through a break, so id is one of the six ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
