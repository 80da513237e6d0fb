/*
 * Gives typed access to the settings screen built from R.layout.fragment_settings. bind finds five
 * required children by ID in order, wrapping the included app bar in an AboutAppBarBinding, and
 * casts the root to CoordinatorLayout. A FragmentContainerView is among the children, but this
 * binding only holds a reference to it. inflate creates the tree and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

public final class SettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Only the container view is bound. This binding adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView preferencesFragmentContainer;

  @NonNull
  public final LinearLayout viewRoot;

  private SettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AboutAppBarBinding appBar,
      @NonNull TextView expandedToolbarTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull FragmentContainerView preferencesFragmentContainer,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.preferencesFragmentContainer = preferencesFragmentContainer;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null because it receives the root through
   * addView.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as appbar_layout, expanded_toolbar_title, nested_scroll_view,
   * preferences_fragment_container, view_root. The first absent ID is the one reported.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Wrapped after the null check, so the nested binding always gets a found view.
      AboutAppBarBinding binding_appBar = AboutAppBarBinding.bind(appBar);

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

      id = R.id.preferences_fragment_container;
      FragmentContainerView preferencesFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesFragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast throws ClassCastException for a root that
      // is not a CoordinatorLayout.
      return new SettingsBinding((CoordinatorLayout) rootView, binding_appBar, expandedToolbarTitle,
          nestedScrollView, preferencesFragmentContainer, viewRoot);
    }
    // id was last assigned just before the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
