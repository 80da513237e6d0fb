/*
 * Binds the generator help screen, whose root is a CoordinatorLayout holding an app bar, a
 * scrolling body and six containers, one per content type. inflate creates the layout detached,
 * optionally attaches it and delegates to bind. bind resolves the app bar first, wrapping its
 * subtree in a nested AboutAppBarBinding, then the remaining children in order, and throws naming
 * the first id that did not resolve. Fields are final and set only by the private constructor.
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

public final class FragmentHelpGeneratorBinding {
  /**
   * The CoordinatorLayout root; unlike the bottom-sheet bindings, the inner viewRoot is a separate
   * LinearLayout found by id, not this view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a single view, so the app bar's own children are reached through
   * it.
   */
  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * One container per content type; this class only holds them and sets no content or visibility
   * on any of them.
   */
  @NonNull
  public final LinearLayout typeAppContainer;

  @NonNull
  public final LinearLayout typeContactContainer;

  @NonNull
  public final LinearLayout typeEventContainer;

  @NonNull
  public final LinearLayout typePlaceContainer;

  @NonNull
  public final LinearLayout typeTextContainer;

  @NonNull
  public final LinearLayout typeWifiContainer;

  @NonNull
  public final LinearLayout viewRoot;

  private FragmentHelpGeneratorBinding(@NonNull CoordinatorLayout rootView, @NonNull AboutAppBarBinding appBar,
      @NonNull TextView expandedToolbarTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout typeAppContainer, @NonNull LinearLayout typeContactContainer,
      @NonNull LinearLayout typeEventContainer, @NonNull LinearLayout typePlaceContainer,
      @NonNull LinearLayout typeTextContainer, @NonNull LinearLayout typeWifiContainer,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.typeAppContainer = typeAppContainer;
    this.typeContactContainer = typeContactContainer;
    this.typeEventContainer = typeEventContainer;
    this.typePlaceContainer = typePlaceContainer;
    this.typeTextContainer = typeTextContainer;
    this.typeWifiContainer = typeWifiContainer;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpGeneratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Found as a plain View because it is used only as the root of the nested binding.
      id = R.id.appbar_layout;
      View appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }
      // The found view becomes the root for AboutAppBarBinding.bind, so the app bar's own children
      // are left to that binding rather than to the lookups below.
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

      id = R.id.type_app_container;
      LinearLayout typeAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeAppContainer == null) {
        break missingId;
      }

      id = R.id.type_contact_container;
      LinearLayout typeContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContactContainer == null) {
        break missingId;
      }

      id = R.id.type_event_container;
      LinearLayout typeEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeEventContainer == null) {
        break missingId;
      }

      id = R.id.type_place_container;
      LinearLayout typePlaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (typePlaceContainer == null) {
        break missingId;
      }

      id = R.id.type_text_container;
      LinearLayout typeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeTextContainer == null) {
        break missingId;
      }

      id = R.id.type_wifi_container;
      LinearLayout typeWifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeWifiContainer == null) {
        break missingId;
      }

      // view_root is a LinearLayout child, so the screen content sits at least one level below the
      // CoordinatorLayout root.
      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The cast needs a CoordinatorLayout root; lookups do not depend on the root type, so a
      // wrong root fails only here, with ClassCastException.
      return new FragmentHelpGeneratorBinding((CoordinatorLayout) rootView, appBar,
          expandedToolbarTitle, nestedScrollView, typeAppContainer, typeContactContainer,
          typeEventContainer, typePlaceContainer, typeTextContainer, typeWifiContainer, viewRoot);
    }
    // id is the last one assigned before the break, e.g. R.id.type_event_container when the sixth
    // lookup finds nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
