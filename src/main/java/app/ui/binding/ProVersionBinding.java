/*
 * Gives typed access to the pro-version screen built from R.layout.fragment_pro_version. bind
 * looks up six required children by ID in a fixed order. Two of them are included layouts wrapped
 * in nested bindings: AboutAppBarBinding for appbar_layout and PremiumFeaturesBinding for
 * pro_features. The results go to the private constructor along with the CoordinatorLayout root.
 * inflate is only a front for bind, and a missing child ends bind with a NullPointerException
 * naming the ID.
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

public final class ProVersionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AboutAppBarBinding appBar;

  @NonNull
  public final TextView expandedToolbarTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Nested binding over the included pro_features layout. Its children are reached through it
   * rather than as fields here.
   */
  @NonNull
  public final PremiumFeaturesBinding proFeatures;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final LinearLayout viewRoot;

  private ProVersionBinding(@NonNull CoordinatorLayout rootView, @NonNull AboutAppBarBinding appBar,
      @NonNull TextView expandedToolbarTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull PremiumFeaturesBinding proFeatures, @NonNull TextView summaryText,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.proFeatures = proFeatures;
    this.summaryText = summaryText;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is always the inflated layout root. A null parent is accepted
   * only with attachToParent false.
   */
  @NonNull
  public static ProVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pro_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported: with pro_features and summary_text both absent, the
   * message names pro_features.
   */
  @NonNull
  public static ProVersionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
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

      id = R.id.pro_features;
      // Fetched as a plain View so it can be checked for null before PremiumFeaturesBinding.bind
      // wraps it.
      View proFeatures = ViewBindings.findChildViewById(rootView, id);
      if (proFeatures == null) {
        break missingId;
      }
      PremiumFeaturesBinding binding_proFeatures = PremiumFeaturesBinding.bind(proFeatures);

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      // Reached only after all six lookups passed. The CoordinatorLayout cast runs last, so a
      // wrong root type is reported only when every child exists.
      return new ProVersionBinding((CoordinatorLayout) rootView, binding_appBar,
          expandedToolbarTitle, nestedScrollView, binding_proFeatures, summaryText, viewRoot);
    }
    // After a break, id names the lookup that failed. getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
