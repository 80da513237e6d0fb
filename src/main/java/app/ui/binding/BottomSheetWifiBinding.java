/*
 * Gives typed access to the views of the Wi-Fi bottom sheet layout. inflate creates the layout and
 * hands its root to bind. bind checks each required child by ID in a fixed order and builds the
 * binding, or throws a NullPointerException naming the first ID it did not find. The root
 * LinearLayout is exposed both through getRootLayout and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.beltalia.michael.qrtools.R;

public final class BottomSheetWifiBinding {
    private final LinearLayout rootLayout;
    public final MaterialButton connectButton;
    public final MaterialButton copyPasswordButton;
    public final Chip barcodeTypeChip;
    public final NestedScrollView scrollView;
    public final TextView openNetworkNote;
    /**
     * Same object as the private root, because bind passes the root view for both parameters.
     */
    public final LinearLayout rootContainer;
    public final TextView wifiAuthType;
    public final TextView wifiOpenNetwork;
    public final TextView wifiPassword;
    public final TextView wifiSsid;

    private BottomSheetWifiBinding(LinearLayout linearLayout, MaterialButton connectButton, MaterialButton copyPasswordButton, Chip barcodeTypeChip, NestedScrollView scrollView, TextView openNetworkNote, LinearLayout rootContainer, TextView wifiAuthType, TextView wifiOpenNetwork, TextView wifiPassword, TextView wifiSsid) {
        this.rootLayout = linearLayout;
        this.connectButton = connectButton;
        this.copyPasswordButton = copyPasswordButton;
        this.barcodeTypeChip = barcodeTypeChip;
        this.scrollView = scrollView;
        this.openNetworkNote = openNetworkNote;
        this.rootContainer = rootContainer;
        this.wifiAuthType = wifiAuthType;
        this.wifiOpenNetwork = wifiOpenNetwork;
        this.wifiPassword = wifiPassword;
        this.wifiSsid = wifiSsid;
    }

    /**
     * Returns the root view that bind received; for a binding made by inflate, this is the
     * inflated layout itself.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Unlike the editor binding, every child lookup here is required, and the root must be a
     * LinearLayout.
     */
    public static BottomSheetWifiBinding bind(View view) {
        // Holds the ID of the view being looked up, reported if that view is missing.
        int i = R.id.button_connect;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_connect);
        if (materialButton != null) {
            i = R.id.button_copy_password;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_copy_password);
            if (materialButton2 != null) {
                i = R.id.chip_barcode_type;
                Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.chip_barcode_type);
                if (chip != null) {
                    i = R.id.nested_scroll_view;
                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nested_scroll_view);
                    if (nestedScrollView != null) {
                        i = R.id.open_network_note;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.open_network_note);
                        if (textView != null) {
                            // The root is cast partway through the chain, so a wrongly typed root
                            // throws ClassCastException only if the connect, copy-password, chip,
                            // scroll and note views were all found first.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = R.id.wifi_auth_type;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.wifi_auth_type);
                            if (textView2 != null) {
                                i = R.id.wifi_open_network;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.wifi_open_network);
                                if (textView3 != null) {
                                    i = R.id.wifi_password;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.wifi_password);
                                    if (textView4 != null) {
                                        i = R.id.wifi_ssid;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.wifi_ssid);
                                        if (textView5 != null) {
                                            // linearLayout appears twice, once as the private root
                                            // and once as rootContainer.
                                            return new BottomSheetWifiBinding(linearLayout, materialButton, materialButton2, chip, nestedScrollView, textView, linearLayout, textView2, textView3, textView4, textView5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the last ID set before the failed check, for example wifi_password when the
        // auth-type and open-network views were found but the password view was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates bottom_sheet_wifi with attachToRoot false, so the parent supplies layout parameters
     * without the view being added. The view is then added by hand when attachToParent is true,
     * which requires a non-null viewGroup. Binding runs after the view is attached, so a missing
     * child throws with the view already in the parent.
     */
    public static BottomSheetWifiBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_wifi, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
