/*
 * Gives typed access to the licences screen. inflate builds R.layout.fragment_licences and
 * forwards the root to bind. bind looks up five required children by ID, wraps the included app
 * bar in an AboutAppBarBinding, and passes everything with the CoordinatorLayout root to the
 * private constructor. Any absent child stops bind with a NullPointerException that names its ID.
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
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

public final class LicensesBinding {
  /**
   * Private root; getRoot() returns it as the CoordinatorLayout that bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView actionOtherLicenses;

  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout viewRoot;

  private LicensesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView actionOtherLicenses, @NonNull AboutAppBarBinding appBar,
      @NonNull TextView expandedToolbarTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.actionOtherLicenses = actionOtherLicenses;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent for the addView call. In both cases the binding
   * wraps the inflated layout root, not parent.
   */
  @NonNull
  public static LicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is action_other_licenses, appbar_layout, expanded_toolbar_title,
   * nested_scroll_view, view_root. The first one absent is the ID named in the exception.
   */
  @NonNull
  public static LicensesBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.action_other_licenses;
      TextView actionOtherLicenses = ViewBindings.findChildViewById(rootView, id);
      if (actionOtherLicenses == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The include root is wrapped only after its null check, so the nested binding is built from
      // a view that exists.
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

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root of the wrong type
      // therefore yields a ClassCastException, not a missing-ID message.
      return new LicensesBinding((CoordinatorLayout) rootView, actionOtherLicenses, binding_appBar,
          expandedToolbarTitle, nestedScrollView, viewRoot);
    }
    // id still holds the failing lookup's ID, because each break directly follows the assignment
    // that set it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
