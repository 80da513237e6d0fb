/*
 * Binds the scanner help screen: a CoordinatorLayout root with an app bar, a scrolling body and
 * one container for the listed types. inflate creates the layout detached, optionally adds it to
 * the parent and delegates to bind. bind resolves the app bar through a nested AboutAppBarBinding,
 * then the other children in order, and throws naming the first id that did not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.beltalia.michael.qrtools.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentHelpScannerBinding {
  /**
   * The CoordinatorLayout returned by getRoot; viewRoot is a different view, a LinearLayout found
   * by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A single container for all types, where the generator help screen has one per type.
   */
  @NonNull
  public final LinearLayout typesContainer;

  @NonNull
  public final LinearLayout viewRoot;

  private FragmentHelpScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AboutAppBarBinding appBar, @NonNull TextView expandedToolbarTitle,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout typesContainer,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.typesContainer = typesContainer;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which is then added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The app bar is checked first, so if it is absent its id is reported even when other views
      // are missing too.
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The found view becomes the root for AboutAppBarBinding.bind, which handles the app bar's
      // own children.
      AboutAppBarBinding appBar = AboutAppBarBinding.bind(appbarLayout);

      id = R.id.expanded_toolbar_title;
      TextView expandedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.types_container;
      LinearLayout typesContainer = ViewBindings.findChildViewById(rootView, id);
      if (typesContainer == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentHelpScannerBinding((CoordinatorLayout) rootView, appBar,
          expandedToolbarTitle, nestedScrollView, typesContainer, viewRoot);
    }
    // Reached only through a break, with id set to the first of the five ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
