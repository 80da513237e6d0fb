/*
 * Binds the fragment_help layout into one holder of final fields: a CoordinatorLayout root holding
 * four action texts, an app bar, a toolbar title, a scroll view and an inner LinearLayout. inflate
 * builds the tree detached, attaches it only on request and passes it to bind. bind resolves each
 * id in order, wraps the app bar view with AboutAppBarBinding.bind, and throws naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

/**
 * Only bind calls the private constructor, so an instance exists only when every required view was
 * found.
 */
public final class FragmentHelpBinding {
  private final CoordinatorLayout rootView;

  public final TextView actionBarcodeFormats;

  public final TextView actionFirstStartIntroduction;

  public final TextView actionGeneratorHowto;

  public final TextView actionScannerFeatures;

  public final AboutAppBarBinding appBar;

  public final TextView expandedToolbarTitle;

  public final NestedScrollView nestedScrollView;

  public final LinearLayout viewRoot;

  private FragmentHelpBinding(CoordinatorLayout rootView,
      TextView actionBarcodeFormats, TextView actionFirstStartIntroduction,
      TextView actionGeneratorHowto, TextView actionScannerFeatures,
      AboutAppBarBinding appBar, TextView expandedToolbarTitle,
      NestedScrollView nestedScrollView, LinearLayout viewRoot) {
    this.rootView = rootView;
    this.actionBarcodeFormats = actionBarcodeFormats;
    this.actionFirstStartIntroduction = actionFirstStartIntroduction;
    this.actionGeneratorHowto = actionGeneratorHowto;
    this.actionScannerFeatures = actionScannerFeatures;
    this.appBar = appBar;
    this.expandedToolbarTitle = expandedToolbarTitle;
    this.nestedScrollView = nestedScrollView;
    this.viewRoot = viewRoot;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent only for layout params and never attaches the view. addView does
   * so when attachToParent is true, which needs a non-null parent.
   */
  public static FragmentHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id must sit below rootView, since findChildViewById does not match the root itself, and
   * rootView must be a CoordinatorLayout for the final cast.
   */
  public static FragmentHelpBinding bind(View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.action_barcode_formats;
      TextView actionBarcodeFormats = ViewBindings.findChildViewById(rootView, id);
      if (actionBarcodeFormats == null) {
        break missingId;
      }

      id = R.id.action_first_start_introduction;
      TextView actionFirstStartIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstStartIntroduction == null) {
        break missingId;
      }

      id = R.id.action_generator_howto;
      TextView actionGeneratorHowto = ViewBindings.findChildViewById(rootView, id);
      if (actionGeneratorHowto == null) {
        break missingId;
      }

      id = R.id.action_scanner_features;
      TextView actionScannerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (actionScannerFeatures == null) {
        break missingId;
      }

      // The app bar is checked after the four action ids, following alphabetical order, and is
      // kept as a plain View until it is wrapped below.
      id = R.id.appbar_layout;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Called before the last three lookups, so it runs even when one of those later ids turns
      // out to be missing.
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

      // The root is cast to CoordinatorLayout only here, so a root of a different type throws
      // ClassCastException after all lookups pass.
      return new FragmentHelpBinding((CoordinatorLayout) rootView, actionBarcodeFormats,
          actionFirstStartIntroduction, actionGeneratorHowto, actionScannerFeatures, binding_appBar,
          expandedToolbarTitle, nestedScrollView, viewRoot);
    }
    // id still holds the lookup that failed. For example, when the first two action views exist
    // but action_generator_howto does not, the message ends in :id/action_generator_howto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
