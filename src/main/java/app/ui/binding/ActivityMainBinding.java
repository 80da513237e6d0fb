/*
 * Binds the main activity's root layout by inflating activity_main or taking an existing root,
 * then looking up each required child by ID and keeping typed references to them. Both inflate
 * overloads end in bind, which is the only path to the private constructor. The lookups run in a
 * fixed order inside a labeled block. The first one that comes back null leaves the block, and the
 * method throws, naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.beltalia.michael.qrtools.R;

/**
 * View binding for the {@code activity_main} root layout.
 * <p>
 * The root view is a {@link FrameLayout}; it is exposed both through {@code getRoot()}
 * and as {@code rootFrame}.
 */
public final class ActivityMainBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CoordinatorLayout mainSnackbarLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * Same object that getRoot returns, because bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final CoordinatorLayout snackbarContainer;

    private ActivityMainBinding(@NonNull FrameLayout rootView,
                                @NonNull CoordinatorLayout mainSnackbarLayout,
                                @NonNull FrameLayout contentFrame,
                                @NonNull FragmentContainerView navHostFragment,
                                @NonNull FrameLayout rootFrame,
                                @NonNull CoordinatorLayout snackbarContainer) {
        this.rootView = rootView;
        this.mainSnackbarLayout = mainSnackbarLayout;
        this.contentFrame = contentFrame;
        this.navHostFragment = navHostFragment;
        this.rootFrame = rootFrame;
        this.snackbarContainer = snackbarContainer;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.co_layout_main_snackbar;
            CoordinatorLayout mainSnackbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainSnackbarLayout == null) break missingId;

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) break missingId;

            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) break missingId;

            // The cast comes after three lookups, so a missing child is reported before a root of
            // the wrong type would raise ClassCastException.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.snackbar_container;
            CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) break missingId;

            return new ActivityMainBinding(
                    rootFrame,
                    mainSnackbarLayout,
                    contentFrame,
                    navHostFragment,
                    rootFrame,
                    snackbarContainer
            );
        }
        // getResourceName returns the package:type/entry form, so a missing snackbar_container
        // gives a message ending in id/snackbar_container.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed only so inflation can build layout parameters for it, and attaching
        // is done separately below. When attachToParent is true, parent must be non-null, since
        // addView is called on it.
        View rootView = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
