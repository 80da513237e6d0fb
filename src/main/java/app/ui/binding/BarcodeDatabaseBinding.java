/*
 * Holds typed references to the views of the barcode database bottom sheet, so callers reach them
 * without repeated lookups. `inflate` builds the layout, optionally attaches it to a parent, and
 * then hands the root to `bind`. `bind` can also be called directly on a root inflated elsewhere.
 * `bind` finds each required child by id and throws at the first one that is absent. Otherwise it
 * passes every view to the private constructor, so each looked-up field of a returned binding is
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.beltalia.michael.qrtools.R;

public final class BarcodeDatabaseBinding {
    /**
     * Root of the inflated layout, kept private and exposed through `getRoot` with its concrete
     * `LinearLayout` type.
     */
    private final LinearLayout rootView;

    public final LinearLayout barcodes1dContainer;

    public final LinearLayout barcodes2dContainer;

    public final MaterialButton buttonCsvExport;

    public final MaterialButton buttonDeleteBarcodeDb;

    public final TextView noBarcodes1d;

    public final TextView noBarcodes2d;

    public final TextView noOfHistoryEntries;

    public final TextView noQrcodes;

    public final LinearLayout qrCodesContainer;

    /**
     * Refers to the same object as `rootView`, because `bind` casts the root itself instead of
     * searching for a child with an id.
     */
    public final LinearLayout rootContainer;

    /**
     * Arguments are positional and several share a type, such as the three `LinearLayout`
     * containers, so reordering them here or at the call in `bind` would swap views silently with
     * no compile error.
     */
    private BarcodeDatabaseBinding(LinearLayout rootView,
            LinearLayout barcodes1dContainer, LinearLayout barcodes2dContainer,
            MaterialButton buttonCsvExport,
            MaterialButton buttonDeleteBarcodeDb, TextView noBarcodes1d,
            TextView noBarcodes2d, TextView noOfHistoryEntries,
            TextView noQrcodes, LinearLayout qrCodesContainer,
            LinearLayout rootContainer) {
        this.rootView = rootView;
        this.barcodes1dContainer = barcodes1dContainer;
        this.barcodes2dContainer = barcodes2dContainer;
        this.buttonCsvExport = buttonCsvExport;
        this.buttonDeleteBarcodeDb = buttonDeleteBarcodeDb;
        this.noBarcodes1d = noBarcodes1d;
        this.noBarcodes2d = noBarcodes2d;
        this.noOfHistoryEntries = noOfHistoryEntries;
        this.noQrcodes = noQrcodes;
        this.qrCodesContainer = qrCodesContainer;
        this.rootContainer = rootContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing `attachToParent` as true with a null parent ends in a `NullPointerException` at
     * `addView`, after inflation has already happened.
     */
    public static BarcodeDatabaseBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with `attachToRoot` false lets a non-null parent supply layout params without
        // adding the view. That keeps the returned root the sheet itself rather than the parent,
        // and leaves attachment to the explicit `addView` below.
        View root = inflater.inflate(R.layout.bottom_sheet_barcode_database, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BarcodeDatabaseBinding bind(View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the error path with `id` still holding the id that was just tried.
        missingId: {
            id = R.id.barcodes_1d_container;
            LinearLayout barcodes_1dContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barcodes_1dContainer == null) {
                break missingId;
            }

            id = R.id.barcodes_2d_container;
            LinearLayout barcodes_2dContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (barcodes_2dContainer == null) {
                break missingId;
            }

            id = R.id.button_csv_export;
            MaterialButton buttonCsvExport = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonCsvExport == null) {
                break missingId;
            }

            id = R.id.button_delete_barcode_db;
            MaterialButton buttonDeleteBarcodeDb = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteBarcodeDb == null) {
                break missingId;
            }

            id = R.id.no_1d_barcodes;
            TextView noBarcodes1d = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noBarcodes1d == null) {
                break missingId;
            }

            id = R.id.no_2d_barcodes;
            TextView noBarcodes2d = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noBarcodes2d == null) {
                break missingId;
            }

            id = R.id.no_of_history_entries;
            TextView noOfHistoryEntries = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noOfHistoryEntries == null) {
                break missingId;
            }

            id = R.id.no_qrcodes;
            TextView noQrcodes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noQrcodes == null) {
                break missingId;
            }

            id = R.id.qr_codes_container;
            LinearLayout qrCodesContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (qrCodesContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a
            // `LinearLayout` throws `ClassCastException` here, and only after all nine child ids
            // have been found.
            LinearLayout rootContainer = (LinearLayout) rootView;

            return new BarcodeDatabaseBinding((LinearLayout) rootView, barcodes_1dContainer,
                    barcodes_2dContainer, buttonCsvExport, buttonDeleteBarcodeDb, noBarcodes1d,
                    noBarcodes2d, noOfHistoryEntries, noQrcodes, qrCodesContainer, rootContainer);
        }
        // `getResourceName` turns the numeric id into its resource name, so a missing
        // `qr_codes_container`, for example, is reported by that name instead of as a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
