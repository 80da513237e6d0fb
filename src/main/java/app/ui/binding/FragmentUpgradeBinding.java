/*
 * Binds the upgrade screen. inflate builds the fragment_upgrade layout, and bind resolves each
 * required child by ID and returns typed references in public final fields. Two entries are
 * included layouts: the app bar and the pro features section. For each, only the included root is
 * found here and then passed to its own binding class's bind, and the resulting binding is stored
 * instead of a raw view. Lookups stop at the first missing ID and report it in a
 * NullPointerException.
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

import com.google.android.material.button.MaterialButton;
import com.beltalia.michael.qrtools.R;

/**
 * View binding for the {@code fragment_upgrade} layout.
 * Fields correspond to the IDs in the layout resource; all of them are required.
 */
public final class FragmentUpgradeBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Nested binding built from the view found under appbar_layout.
     */
    @NonNull
    public final CollapsingToolbarBinding appBar;

    @NonNull
    public final MaterialButton upgradeButton;

    /**
     * Assigned from the constructor parameter expandedToolbarTitleView. Both names refer to the
     * view found under expanded_toolbar_title.
     */
    @NonNull
    public final TextView expandedToolbarTitle;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView priceText;

    /**
     * Nested binding built from the view found under pro_features, rather than that view itself.
     */
    @NonNull
    public final PremiumFeaturesBinding proFeatures;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView supporterVersionName;

    @NonNull
    public final LinearLayout viewRoot;

    /**
     * Private, so bind is its only caller, and all arguments have already passed their null
     * checks.
     */
    private FragmentUpgradeBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull CollapsingToolbarBinding appBar,
                                   @NonNull MaterialButton upgradeButton,
                                   @NonNull TextView expandedToolbarTitleView,
                                   @NonNull NestedScrollView scrollView,
                                   @NonNull TextView priceText,
                                   @NonNull PremiumFeaturesBinding proFeatures,
                                   @NonNull TextView summaryText,
                                   @NonNull TextView supporterVersionName,
                                   @NonNull LinearLayout viewRoot) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.upgradeButton = upgradeButton;
        this.expandedToolbarTitle = expandedToolbarTitleView;
        this.scrollView = scrollView;
        this.priceText = priceText;
        this.proFeatures = proFeatures;
        this.summaryText = summaryText;
        this.supporterVersionName = supporterVersionName;
        this.viewRoot = viewRoot;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpgradeBinding bind(@NonNull View rootView) {
        // Last ID attempted, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.appbar_layout;
            // The app bar is an included layout: its root is found by ID here, then
            // CollapsingToolbarBinding.bind checks its own children and may throw for an ID
            // inside it.
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) break missingId;
            CollapsingToolbarBinding appBar = CollapsingToolbarBinding.bind(appBarView);

            id = R.id.button_upgrade;
            MaterialButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
            if (upgradeButton == null) break missingId;

            id = R.id.expanded_toolbar_title;
            TextView expandedToolbarTitleView = ViewBindings.findChildViewById(rootView, id);
            if (expandedToolbarTitleView == null) break missingId;

            id = R.id.nested_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) break missingId;

            id = R.id.pro_features;
            // Looked up as a plain View because only the included root is checked here.
            // PremiumFeaturesBinding.bind turns it into the nested binding.
            View proFeaturesView = ViewBindings.findChildViewById(rootView, id);
            if (proFeaturesView == null) break missingId;
            // Both nested bind calls run before the later lookups. Any failure they raise
            // therefore comes before summary_text, supporter_version_name or view_root is checked.
            PremiumFeaturesBinding proFeatures = PremiumFeaturesBinding.bind(proFeaturesView);

            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) break missingId;

            id = R.id.supporter_version_name;
            TextView supporterVersionName = ViewBindings.findChildViewById(rootView, id);
            if (supporterVersionName == null) break missingId;

            id = R.id.view_root;
            LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) break missingId;

            // The cast to CoordinatorLayout comes last, so a missing child is reported before a
            // wrong root type would raise ClassCastException.
            return new FragmentUpgradeBinding(
                    (CoordinatorLayout) rootView,
                    appBar,
                    upgradeButton,
                    expandedToolbarTitleView,
                    scrollView,
                    priceText,
                    proFeatures,
                    summaryText,
                    supporterVersionName,
                    viewRoot
            );
        }
        // For example, if price is absent, id equals R.id.price at the break, and the message ends
        // in id/price.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

    @NonNull
    public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated without attaching. addView below attaches it only when asked, and needs the
        // parent in that case.
        View rootView = inflater.inflate(R.layout.fragment_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs after any attaching, so if binding fails, the view stays added to the parent.
        return bind(rootView);
    }
}
