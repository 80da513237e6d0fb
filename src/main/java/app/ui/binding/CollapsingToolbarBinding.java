/*
 * Binds an app bar layout whose root is itself an AppBarLayout, exposing the root, the collapsed
 * title text and the toolbar as typed fields. bind casts the root first, then looks up the two
 * children in order and throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.beltalia.michael.qrtools.R;

public final class CollapsingToolbarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView collapsedToolbarTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  private CollapsingToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView collapsedToolbarTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsedToolbarTitle = collapsedToolbarTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // at once; appBar and rootView end up as the same object.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsed_toolbar_title;
      TextView collapsedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarBinding((AppBarLayout) rootView, appBar, collapsedToolbarTitle,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
