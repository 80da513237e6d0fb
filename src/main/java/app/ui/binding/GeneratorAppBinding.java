/*
 * Holds typed references to the views of the app generator screen, which shows a selected app's
 * icon, name, package and link, plus a button for choosing an app. `inflate` creates the layout
 * and calls `bind`, which can also wrap a root created elsewhere. `bind` looks up eight child ids
 * in a fixed order and throws on the first one missing. Otherwise it casts the root to
 * `LinearLayout` and builds the binding. Unlike the other bindings, this one stores no separate
 * field for the root beyond `rootView`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.qrtools.R;

public final class GeneratorAppBinding {
    /**
     * Root of the screen, returned by `getRoot`; it is the view passed to `bind`, cast to
     * `LinearLayout`.
     */
    private final LinearLayout rootView;

    public final ImageView appIcon;

    /**
     * Container for the selected app's details; the icon and text views are looked up separately
     * by their own ids.
     */
    public final ConstraintLayout appInfo;

    public final TextView appLink;

    public final TextView appName;

    public final TextView appPackage;

    public final MaterialButton buttonSelectApp;

    public final TextView headerSelected;

    /**
     * Found by id, so it is a child `LinearLayout` and not the root.
     */
    public final LinearLayout layoutSelectedApp;

    /**
     * Positional arguments, five of them typed `TextView`; swapping `appName` and `appPackage` at
     * the call in `bind` would compile and show each value in the other's field.
     */
    private GeneratorAppBinding(LinearLayout rootView, ImageView appIcon,
            ConstraintLayout appInfo, TextView appLink,
            TextView appName, TextView appPackage,
            MaterialButton buttonSelectApp, TextView headerSelected,
            LinearLayout layoutSelectedApp) {
        this.rootView = rootView;
        this.appIcon = appIcon;
        this.appInfo = appInfo;
        this.appLink = appLink;
        this.appName = appName;
        this.appPackage = appPackage;
        this.buttonSelectApp = buttonSelectApp;
        this.headerSelected = headerSelected;
        this.layoutSelectedApp = layoutSelectedApp;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * `attachToParent` true needs a non-null parent, since `addView` is called on it after
     * inflation.
     */
    public static GeneratorAppBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` false makes the inflater return this layout's root, which `bind` then
        // casts.
        View root = inflater.inflate(R.layout.fragment_generator_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public so a hierarchy already inflated from `fragment_generator_app` can be wrapped without
     * inflating it again.
     */
    public static GeneratorAppBinding bind(View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // Each failed lookup leaves this labeled block early, skipping the return; `id` then holds
        // the id whose view was absent.
        missingId: {
            id = R.id.app_icon;
            ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_info;
            ConstraintLayout appInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (appInfo == null) {
                break missingId;
            }

            id = R.id.app_link;
            TextView appLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appLink == null) {
                break missingId;
            }

            id = R.id.app_name;
            TextView appName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_package;
            TextView appPackage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appPackage == null) {
                break missingId;
            }

            id = R.id.button_select_app;
            MaterialButton buttonSelectApp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonSelectApp == null) {
                break missingId;
            }

            id = R.id.header_selected;
            TextView headerSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerSelected == null) {
                break missingId;
            }

            id = R.id.layout_selected_app;
            LinearLayout layoutSelectedApp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectedApp == null) {
                break missingId;
            }

            // The root cast happens only after all eight lookups succeed; a non-`LinearLayout`
            // root throws `ClassCastException` here.
            return new GeneratorAppBinding((LinearLayout) rootView, appIcon, appInfo, appLink,
                    appName, appPackage, buttonSelectApp, headerSelected, layoutSelectedApp);
        }
        // Resolves the failing id to its resource name for the message, so the exception names the
        // missing view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
