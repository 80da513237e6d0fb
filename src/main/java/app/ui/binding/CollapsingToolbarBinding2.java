/*
 * Binds an app bar view tree whose root is an AppBarLayout: bind casts the root, passes the ids of
 * the collapsed title and the toolbar to a_2.a, and returns the binding, or throws a
 * NullPointerException naming the id whenever a_2.a returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.beltalia.michael.qrtools.R;
import z3.a_2;

public final class CollapsingToolbarBinding2 {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView collapsedToolbarTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private CollapsingToolbarBinding2(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView collapsedToolbarTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsedToolbarTitle = collapsedToolbarTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CollapsingToolbarBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The cast comes first, so a root that is not an AppBarLayout throws ClassCastException
      // before any child lookup; appBarLayout and rootView hold the same object.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      id = R.id.collapsed_toolbar_title;
      TextView collapsedToolbarTitle = (TextView) a_2.a(rootView, id);
      if (collapsedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) a_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarBinding2((AppBarLayout) rootView, appBarLayout,
          collapsedToolbarTitle, toolbar);
    }
    // The message carries the resource name of the id held at the break, either
    // collapsed_toolbar_title or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
