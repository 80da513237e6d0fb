/*
 * Wraps an already inflated app bar view and resolves its two required children by ID, so callers
 * get typed, non-null references instead of repeated lookups. The static bind method is the only
 * way to get an instance, because the constructor is private. FragmentAboutBinding calls it on the
 * root of the app bar it includes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.beltalia.michael.qrtools.R;

/**
 * Binding for the app bar included in the {@code fragment_about} layout.
 * The root view itself is the {@link AppBarLayout}; {@code collapsed_toolbar_title}
 * and {@code toolbar} are required children.
 */
public final class AboutAppBarBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView collapsedToolbarTitle;

    @NonNull
    public final MaterialToolbar toolbar;

    private AboutAppBarBinding(@NonNull AppBarLayout rootView,
                               @NonNull AppBarLayout appBarLayout,
                               @NonNull TextView collapsedToolbarTitle,
                               @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsedToolbarTitle = collapsedToolbarTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AboutAppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not an AppBarLayout fails with
            // ClassCastException rather than with the missing-view message.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;

            id = R.id.collapsed_toolbar_title;
            TextView collapsedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (collapsedToolbarTitle == null) break missingId;

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            return new AboutAppBarBinding(
                    appBarLayout,
                    appBarLayout,
                    collapsedToolbarTitle,
                    toolbar
            );
        }
        // Reached only through a break, and id still holds the ID whose lookup returned null.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

}
