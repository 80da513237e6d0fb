/*
 * Binds the Wi-Fi generator layout by locating each named child view beneath a root and storing it
 * in a final public field. inflate creates the tree from its layout resource without attaching,
 * optionally adds it to the parent and delegates to bind. bind checks IDs one by one and throws
 * with the resource name of the first ID it cannot find. Unlike the two bottom-sheet bindings,
 * bind casts the root to LinearLayout partway through the lookups and reuses that local for both
 * rootView and rootLayout.
 */
package app.ui.binding;

import com.beltalia.michael.qrtools.R;

/**
 * View binding for the fragment_generator_wifi layout.
 */
public final class FragmentGeneratorWifiBinding {
    /**
     * Same object as rootLayout, returned by getRoot.
     */
    private final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton selectWifiButton;
    public final com.google.android.material.chip.ChipGroup wifiSecurityChipGroup;
    public final com.google.android.material.chip.Chip noneChip;
    public final com.google.android.material.chip.Chip wepChip;
    public final com.google.android.material.chip.Chip wpaChip;
    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    public final com.google.android.material.textfield.TextInputEditText ssidInput;
    /**
     * Not looked up by ID; it is the root view cast to LinearLayout.
     */
    public final android.widget.LinearLayout rootLayout;
    public final com.google.android.material.textfield.TextInputLayout passwordInputLayout;
    public final com.google.android.material.textfield.TextInputLayout ssidInputLayout;
    public final android.widget.LinearLayout wifiConfigurationContainer;
    /**
     * Private so each instance comes from bind, which calls it only after every lookup succeeds;
     * rootView and rootLayout receive the same reference.
     */
    private  FragmentGeneratorWifiBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton selectWifiButton, com.google.android.material.chip.ChipGroup wifiSecurityChipGroup, com.google.android.material.chip.Chip noneChip, com.google.android.material.chip.Chip wepChip, com.google.android.material.chip.Chip wpaChip, com.google.android.material.textfield.TextInputEditText passwordInput, com.google.android.material.textfield.TextInputEditText ssidInput, android.widget.LinearLayout rootLayout, com.google.android.material.textfield.TextInputLayout passwordInputLayout, com.google.android.material.textfield.TextInputLayout ssidInputLayout, android.widget.LinearLayout wifiConfigurationContainer) {
        this.rootView = rootView;
        this.selectWifiButton = selectWifiButton;
        this.wifiSecurityChipGroup = wifiSecurityChipGroup;
        this.noneChip = noneChip;
        this.wepChip = wepChip;
        this.wpaChip = wpaChip;
        this.passwordInput = passwordInput;
        this.ssidInput = ssidInput;
        this.rootLayout = rootLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.ssidInputLayout = ssidInputLayout;
        this.wifiConfigurationContainer = wifiConfigurationContainer;
    }

    /**
     * Each findChildViewById call searches the descendants of rootView and gives null when the ID
     * is absent. Assigning to a typed local means a view of another class fails with
     * ClassCastException instead.
     */
    public static FragmentGeneratorWifiBinding bind(android.view.View rootView) {
        int i = R.id.button_select_wifi;
        // Leaves the block as soon as a required view is missing; i then holds its ID.
        missingId: {
            com.google.android.material.button.MaterialButton selectWifiButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (selectWifiButton == null) {
                break missingId;
            }
            i = R.id.chip_group_wifi_security;
            com.google.android.material.chip.ChipGroup wifiSecurityChipGroup = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (wifiSecurityChipGroup == null) {
                break missingId;
            }
            i = R.id.chip_none;
            com.google.android.material.chip.Chip noneChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (noneChip == null) {
                break missingId;
            }
            i = R.id.chip_wep;
            com.google.android.material.chip.Chip wepChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (wepChip == null) {
                break missingId;
            }
            i = R.id.chip_wpa;
            com.google.android.material.chip.Chip wpaChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (wpaChip == null) {
                break missingId;
            }
            i = R.id.input_pw;
            com.google.android.material.textfield.TextInputEditText passwordInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (passwordInput == null) {
                break missingId;
            }
            i = R.id.input_ssid;
            com.google.android.material.textfield.TextInputEditText ssidInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ssidInput == null) {
                break missingId;
            }
            // The cast sits between the input_ssid and password_input_layout lookups. A root that
            // is not a LinearLayout therefore throws ClassCastException here only after the first
            // seven lookups succeed; if one of those views is absent, the missing-view exception
            // comes first.
            android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) rootView;
            i = R.id.password_input_layout;
            com.google.android.material.textfield.TextInputLayout passwordInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (passwordInputLayout == null) {
                break missingId;
            }
            i = R.id.ssid_input_layout;
            com.google.android.material.textfield.TextInputLayout ssidInputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (ssidInputLayout == null) {
                break missingId;
            }
            i = R.id.wifi_configuration_container;
            android.widget.LinearLayout wifiConfigurationContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (wifiConfigurationContainer == null) {
                break missingId;
            }
            // rootLayout is passed twice, filling both rootView and rootLayout; this line is
            // reached only when no lookup broke out.
            return new FragmentGeneratorWifiBinding (rootLayout, selectWifiButton, wifiSecurityChipGroup, noneChip, wepChip, wpaChip, passwordInput, ssidInput, rootLayout, passwordInputLayout, ssidInputLayout, wifiConfigurationContainer);
        }
        // Example: if ssid_input_layout is absent, i holds its ID from the assignment just before
        // the lookup, and the message ends with its full package:id/ssid_input_layout name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent is accepted only when attachToParent is false, because addView is called on it
     * otherwise. Inflating with false keeps the returned view the layout's own root, which bind
     * requires.
     */
    public static FragmentGeneratorWifiBinding inflate(android.view.LayoutInflater inflater,  android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_generator_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
