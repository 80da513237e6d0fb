/*
 * Holds direct references to the child views of the history-info bottom sheet after looking each
 * one up under a given root. inflate builds the tree from its layout resource with attachment
 * deferred, optionally adds it to the parent and passes the new root to bind. bind checks each ID
 * in turn and either constructs the binding or throws, naming the first absent ID. The root is
 * stored twice, as rootView behind getRoot and as the public rootLayout.
 */
package app.ui.binding;

import com.beltalia.michael.qrtools.R;

/**
 * View binding for the bottom_sheet_history_info layout.
 */
public final class BottomSheetHistoryInfoBinding {
    /**
     * Same object as rootLayout; returned by getRoot.
     */
    private final android.widget.LinearLayout rootView;
    public final android.widget.LinearLayout barcodes1dContainer;
    public final android.widget.LinearLayout barcodes2dContainer;
    public final com.google.android.material.button.MaterialButton clearHistoryButton;
    public final com.google.android.material.button.MaterialButton clearLastEntriesButton;
    public final android.widget.TextView historyInfoNote;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.TextView no1dBarcodes;
    public final android.widget.TextView no2dBarcodes;
    public final android.widget.TextView noOfHistoryEntries;
    public final android.widget.TextView noQrcodes;
    public final android.widget.LinearLayout qrCodesContainer;
    public final android.widget.LinearLayout rootLayout;
    /**
     * Only bind calls this, after each lookup has returned a non-null view, so no looked-up field
     * holds null.
     */
    private  BottomSheetHistoryInfoBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout barcodes1dContainer, android.widget.LinearLayout barcodes2dContainer, com.google.android.material.button.MaterialButton clearHistoryButton, com.google.android.material.button.MaterialButton clearLastEntriesButton, android.widget.TextView historyInfoNote, androidx.core.widget.NestedScrollView nestedScrollView, android.widget.TextView no1dBarcodes, android.widget.TextView no2dBarcodes, android.widget.TextView noOfHistoryEntries, android.widget.TextView noQrcodes, android.widget.LinearLayout qrCodesContainer, android.widget.LinearLayout rootLayout) {
        this.rootView = rootView;
        this.barcodes1dContainer = barcodes1dContainer;
        this.barcodes2dContainer = barcodes2dContainer;
        this.clearHistoryButton = clearHistoryButton;
        this.clearLastEntriesButton = clearLastEntriesButton;
        this.historyInfoNote = historyInfoNote;
        this.nestedScrollView = nestedScrollView;
        this.no1dBarcodes = no1dBarcodes;
        this.no2dBarcodes = no2dBarcodes;
        this.noOfHistoryEntries = noOfHistoryEntries;
        this.noQrcodes = noQrcodes;
        this.qrCodesContainer = qrCodesContainer;
        this.rootLayout = rootLayout;
    }

    /**
     * Lookups run in a fixed order from barcodes_1d_container to qr_codes_container, and with
     * several views absent only the first in this order is named. Each result goes into a typed
     * local, so a view of a class other than the one expected raises ClassCastException at that
     * assignment.
     */
    public static BottomSheetHistoryInfoBinding bind(android.view.View rootView) {
        int i = R.id.barcodes_1d_container;
        // Leaves the block as soon as a required view is missing; i then holds its ID.
        missingId: {
            android.widget.LinearLayout barcodes1dContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (barcodes1dContainer == null) {
                break missingId;
            }
            i = R.id.barcodes_2d_container;
            android.widget.LinearLayout barcodes2dContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (barcodes2dContainer == null) {
                break missingId;
            }
            i = R.id.button_clear_history;
            com.google.android.material.button.MaterialButton clearHistoryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (clearHistoryButton == null) {
                break missingId;
            }
            i = R.id.button_clear_last_entries;
            com.google.android.material.button.MaterialButton clearLastEntriesButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (clearLastEntriesButton == null) {
                break missingId;
            }
            i = R.id.history_info_note;
            android.widget.TextView historyInfoNote = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (historyInfoNote == null) {
                break missingId;
            }
            // The export binding looks up the same ID name, but findChildViewById searches only
            // beneath this rootView, so each binding gets the view from its own tree.
            i = R.id.nested_scroll_view;
            androidx.core.widget.NestedScrollView nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (nestedScrollView == null) {
                break missingId;
            }
            i = R.id.no_1d_barcodes;
            android.widget.TextView no1dBarcodes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (no1dBarcodes == null) {
                break missingId;
            }
            i = R.id.no_2d_barcodes;
            android.widget.TextView no2dBarcodes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (no2dBarcodes == null) {
                break missingId;
            }
            i = R.id.no_of_history_entries;
            android.widget.TextView noOfHistoryEntries = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (noOfHistoryEntries == null) {
                break missingId;
            }
            i = R.id.no_qrcodes;
            android.widget.TextView noQrcodes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (noQrcodes == null) {
                break missingId;
            }
            i = R.id.qr_codes_container;
            android.widget.LinearLayout qrCodesContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (qrCodesContainer == null) {
                break missingId;
            }
            // Reached only if all lookups succeeded. The root is cast to LinearLayout for both
            // rootView and rootLayout, so a root of another class throws ClassCastException here.
            return new BottomSheetHistoryInfoBinding ((android.widget.LinearLayout) rootView, barcodes1dContainer, barcodes2dContainer, clearHistoryButton, clearLastEntriesButton, historyInfoNote, nestedScrollView, no1dBarcodes, no2dBarcodes, noOfHistoryEntries, noQrcodes, qrCodesContainer, (android.widget.LinearLayout) rootView);
        }
        // Example: if no_qrcodes is absent, i was set to its ID just before the failed lookup, and
        // getResourceName yields the full package:id/no_qrcodes name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passing false to inflate keeps its return value the new view rather than parent, while
     * parent still guides the layout parameters. A null parent works only with attachToParent
     * false, since otherwise addView is called on it.
     */
    public static BottomSheetHistoryInfoBinding inflate(android.view.LayoutInflater inflater,  android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.bottom_sheet_history_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // With attachToParent true the view is already in parent at this point, so an exception
        // from bind leaves it attached.
        return bind(root);
    }

    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
