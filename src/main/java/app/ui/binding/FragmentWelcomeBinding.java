/*
 * Binds the welcome screen. inflate builds the fragment_welcome layout, and bind resolves its
 * required children: a ViewPager2, four MaterialButtons, the first_page_buttons container, the
 * scroll view and more. The app bar is an included layout whose root is found by ID and handed to
 * CollapsingToolbarBinding.bind, the same nested binding type the upgrade screen uses. Lookups run
 * in field order inside a labeled block. The first missing one breaks out, and the method throws a
 * NullPointerException naming it.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.beltalia.michael.qrtools.R;

/**
 * View binding for the {@code fragment_welcome} layout.
 * Fields correspond to the IDs in the layout resource; all of them are required.
 */
public final class FragmentWelcomeBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Nested binding built from the view found under appbar_layout.
     */
    @NonNull
    public final CollapsingToolbarBinding appBar;

    @NonNull
    public final MaterialButton continueButton;

    @NonNull
    public final MaterialButton nextPageButton;

    @NonNull
    public final MaterialButton previousPageButton;

    @NonNull
    public final MaterialButton skipIntroButton;

    @NonNull
    public final TextView expandedToolbarTitle;

    /**
     * A LinearLayout container, not a button, and bind requires it just as it requires each
     * button.
     */
    @NonNull
    public final LinearLayout firstPageButtons;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed as ViewPager2, so the assignment in bind throws ClassCastException if the view under
     * view_pager_welcome is some other type.
     */
    @NonNull
    public final ViewPager2 welcomePager;

    @NonNull
    public final LinearLayout viewRoot;

    /**
     * Private, and bind is its only caller, so every argument has passed a null check.
     */
    private FragmentWelcomeBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull CollapsingToolbarBinding appBar,
                                   @NonNull MaterialButton continueButton,
                                   @NonNull MaterialButton nextPageButton,
                                   @NonNull MaterialButton previousPageButton,
                                   @NonNull MaterialButton skipIntroButton,
                                   @NonNull TextView expandedToolbarTitle,
                                   @NonNull LinearLayout firstPageButtons,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull ViewPager2 welcomePager,
                                   @NonNull LinearLayout viewRoot) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.continueButton = continueButton;
        this.nextPageButton = nextPageButton;
        this.previousPageButton = previousPageButton;
        this.skipIntroButton = skipIntroButton;
        this.expandedToolbarTitle = expandedToolbarTitle;
        this.firstPageButtons = firstPageButtons;
        this.scrollView = scrollView;
        this.welcomePager = welcomePager;
        this.viewRoot = viewRoot;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        // Set again before each lookup, and the throw after the block reads it to name the failed
        // view.
        int id;
        missingId:
        {
            id = R.id.appbar_layout;
            // Only the included root is checked here, then it is passed to
            // CollapsingToolbarBinding.bind.
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) break missingId;
            // Runs first, so any failure raised inside this nested bind comes before every check
            // on the buttons.
            CollapsingToolbarBinding appBar = CollapsingToolbarBinding.bind(appBarView);

            // The four button lookups run in this order. If both button_continue and
            // button_skip_intro are missing, only button_continue is reported.
            id = R.id.button_continue;
            MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) break missingId;

            id = R.id.button_next_page;
            MaterialButton nextPageButton = ViewBindings.findChildViewById(rootView, id);
            if (nextPageButton == null) break missingId;

            id = R.id.button_previous_page;
            MaterialButton previousPageButton = ViewBindings.findChildViewById(rootView, id);
            if (previousPageButton == null) break missingId;

            id = R.id.button_skip_intro;
            MaterialButton skipIntroButton = ViewBindings.findChildViewById(rootView, id);
            if (skipIntroButton == null) break missingId;

            id = R.id.expanded_toolbar_title;
            TextView expandedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (expandedToolbarTitle == null) break missingId;

            id = R.id.first_page_buttons;
            LinearLayout firstPageButtons = ViewBindings.findChildViewById(rootView, id);
            if (firstPageButtons == null) break missingId;

            id = R.id.nested_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.view_pager_welcome;
            ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
            if (welcomePager == null) break missingId;

            id = R.id.view_root;
            LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) break missingId;

            // Cast to CoordinatorLayout only after every lookup passes, so a missing child is
            // reported ahead of a root type mismatch.
            return new FragmentWelcomeBinding(
                    (CoordinatorLayout) rootView,
                    appBar,
                    continueButton,
                    nextPageButton,
                    previousPageButton,
                    skipIntroButton,
                    expandedToolbarTitle,
                    firstPageButtons,
                    scrollView,
                    welcomePager,
                    viewRoot
            );
        }
        // For example, with view_pager_welcome absent, the break leaves id at
        // R.id.view_pager_welcome, and the message ends in id/view_pager_welcome.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout parameters. Attaching, if
        // requested, is done by addView.
        View rootView = inflater.inflate(R.layout.fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Binding follows attaching, so if a view is missing, the exception comes after the root
        // was added to the parent.
        return bind(rootView);
    }
}
