/*
 * Binds the about screen. inflate builds the fragment_about layout, and bind makes sixteen
 * lookups, from action labels and cards to the scroll view and version text, storing each result
 * in a public final field. The included app bar is handled differently from the rest. Its root is
 * found by ID and then passed to AboutAppBarBinding.bind, which casts it and resolves the toolbar
 * and collapsed title inside it. Lookups stop at the first missing view, and the resulting error
 * names the ID being looked up at that moment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.beltalia.michael.qrtools.R;

/**
 * View binding for the {@code fragment_about} layout.
 * Fields correspond to the IDs in the layout resource; all of them are required.
 */
public final class FragmentAboutBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView licensesAction;

    @NonNull
    public final TextView moreAppsAction;

    @NonNull
    public final TextView privacyPolicyAction;

    @NonNull
    public final TextView proVersionAction;

    @NonNull
    public final MaterialCardView cryptoCard;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final MaterialCardView weatherCard;

    /**
     * A nested binding rather than a view. Its appBarLayout field is the view found under
     * appbar_layout.
     */
    @NonNull
    public final AboutAppBarBinding appBar;

    /**
     * Looked up on this layout's root rather than inside the app bar, unlike the collapsed title
     * held by appBar.
     */
    @NonNull
    public final TextView expandedToolbarTitle;

    @NonNull
    public final LinearLayout contactItem;

    @NonNull
    public final LinearLayout rateItem;

    @NonNull
    public final LinearLayout shareItem;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final TextView versionText;

    /**
     * Found by the view_root ID under the CoordinatorLayout root, so it is a different view from
     * the one getRoot returns.
     */
    @NonNull
    public final LinearLayout viewRoot;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private FragmentAboutBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull TextView licensesAction,
                                 @NonNull TextView moreAppsAction,
                                 @NonNull TextView privacyPolicyAction,
                                 @NonNull TextView proVersionAction,
                                 @NonNull MaterialCardView cryptoCard,
                                 @NonNull ImageView appIcon,
                                 @NonNull MaterialCardView weatherCard,
                                 @NonNull AboutAppBarBinding appBar,
                                 @NonNull TextView expandedToolbarTitle,
                                 @NonNull LinearLayout contactItem,
                                 @NonNull LinearLayout rateItem,
                                 @NonNull LinearLayout shareItem,
                                 @NonNull NestedScrollView scrollView,
                                 @NonNull TextView bodyText,
                                 @NonNull TextView versionText,
                                 @NonNull LinearLayout viewRoot) {
        this.rootView = rootView;
        this.licensesAction = licensesAction;
        this.moreAppsAction = moreAppsAction;
        this.privacyPolicyAction = privacyPolicyAction;
        this.proVersionAction = proVersionAction;
        this.cryptoCard = cryptoCard;
        this.appIcon = appIcon;
        this.weatherCard = weatherCard;
        this.appBar = appBar;
        this.expandedToolbarTitle = expandedToolbarTitle;
        this.contactItem = contactItem;
        this.rateItem = rateItem;
        this.shareItem = shareItem;
        this.scrollView = scrollView;
        this.bodyText = bodyText;
        this.versionText = versionText;
        this.viewRoot = viewRoot;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAboutBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, and the throw after the block uses it to build the
        // message.
        int id;
        missingId:
        {
            id = R.id.action_licenses;
            TextView licensesAction = ViewBindings.findChildViewById(rootView, id);
            if (licensesAction == null) break missingId;

            id = R.id.action_more_apps;
            TextView moreAppsAction = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsAction == null) break missingId;

            id = R.id.action_privacy_policy;
            TextView privacyPolicyAction = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyAction == null) break missingId;

            id = R.id.action_pro_version;
            TextView proVersionAction = ViewBindings.findChildViewById(rootView, id);
            if (proVersionAction == null) break missingId;

            id = R.id.app_crypto;
            MaterialCardView cryptoCard = ViewBindings.findChildViewById(rootView, id);
            if (cryptoCard == null) break missingId;

            id = R.id.app_icon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) break missingId;

            id = R.id.app_weather_today;
            MaterialCardView weatherCard = ViewBindings.findChildViewById(rootView, id);
            if (weatherCard == null) break missingId;

            id = R.id.appbar_layout;
            // Only the included layout's root is checked here. Its children are checked by the
            // nested bind call.
            View appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) break missingId;
            // AboutAppBarBinding.bind casts this view to AppBarLayout and throws its own
            // NullPointerException if collapsed_toolbar_title or toolbar is missing. That error
            // bypasses the message below and names the inner ID.
            AboutAppBarBinding appBar = AboutAppBarBinding.bind(appBarView);

            id = R.id.expanded_toolbar_title;
            TextView expandedToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (expandedToolbarTitle == null) break missingId;

            id = R.id.menu_item_contact;
            LinearLayout contactItem = ViewBindings.findChildViewById(rootView, id);
            if (contactItem == null) break missingId;

            id = R.id.menu_item_rate;
            LinearLayout rateItem = ViewBindings.findChildViewById(rootView, id);
            if (rateItem == null) break missingId;

            id = R.id.menu_item_share;
            LinearLayout shareItem = ViewBindings.findChildViewById(rootView, id);
            if (shareItem == null) break missingId;

            id = R.id.nested_scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) break missingId;

            id = R.id.textView;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) break missingId;

            id = R.id.version;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) break missingId;

            id = R.id.view_root;
            LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
            if (viewRoot == null) break missingId;

            // The root is cast only after all lookups succeed. A root that is not a
            // CoordinatorLayout fails here with ClassCastException.
            return new FragmentAboutBinding(
                    (CoordinatorLayout) rootView,
                    licensesAction,
                    moreAppsAction,
                    privacyPolicyAction,
                    proVersionAction,
                    cryptoCard,
                    appIcon,
                    weatherCard,
                    appBar,
                    expandedToolbarTitle,
                    contactItem,
                    rateItem,
                    shareItem,
                    scrollView,
                    bodyText,
                    versionText,
                    viewRoot
            );
        }
        // For example, if menu_item_rate is absent, the block is left at its null check with id
        // equal to R.id.menu_item_rate, and the message ends in id/menu_item_rate.
        String missingResource = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingResource);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates without attaching, so the parent supplies layout parameters without receiving
        // the view. addView below needs the parent when attachToParent is true.
        View rootView = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // bind runs on the new root whether or not it was attached. If a view is missing, the
        // exception comes after the root may already sit in the parent.
        return bind(rootView);
    }
}
