/*
 * Holds typed references to the views of the barcode format picker sheet: one `LinearLayout` row
 * for each of thirteen barcode formats, plus a scroll container and a title. `inflate` creates the
 * sheet from its layout and delegates to `bind`, which can also wrap a root built elsewhere.
 * `bind` checks fifteen child ids in a fixed order and fails on the first missing one. If all are
 * present, it builds the binding through the private constructor. Callers then work with the
 * public final fields and with `getRoot`, which returns the same object as `rootContainer`.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.beltalia.michael.qrtools.R;

public final class BarcodeFormatPickerBinding {
    /**
     * Root of the sheet, returned by `getRoot`; it is the view that was passed to `bind`, cast to
     * `LinearLayout`.
     */
    private final LinearLayout rootView;

    /**
     * The thirteen format rows that follow are each fetched and cast as `LinearLayout`, so a row
     * whose layout element becomes another view type fails in `bind` with `ClassCastException`
     * rather than returning null.
     */
    public final LinearLayout barcodeFormatAztec;

    public final LinearLayout barcodeFormatCodabar;

    public final LinearLayout barcodeFormatCode128;

    public final LinearLayout barcodeFormatCode39;

    public final LinearLayout barcodeFormatCode93;

    public final LinearLayout barcodeFormatDataMatrix;

    public final LinearLayout barcodeFormatEan13;

    public final LinearLayout barcodeFormatEan8;

    public final LinearLayout barcodeFormatItf;

    public final LinearLayout barcodeFormatPdf417;

    public final LinearLayout barcodeFormatQrcode;

    public final LinearLayout barcodeFormatUpca;

    public final LinearLayout barcodeFormatUpce;

    /**
     * Scroll container for the rows; it is required like the rows, so removing its id from the
     * layout makes `bind` throw.
     */
    public final NestedScrollView nestedScrollView;

    public final TextView title;

    /**
     * Same object as `rootView`, obtained by casting the root, not by an id lookup.
     */
    public final LinearLayout rootContainer;

    /**
     * Sixteen arguments, most of them `LinearLayout`, are matched by position only. The order here
     * must agree with the argument order at the call in `bind`, or rows end up in the wrong fields
     * without any error.
     */
    private BarcodeFormatPickerBinding(LinearLayout rootView,
            LinearLayout barcodeFormatAztec, LinearLayout barcodeFormatCodabar,
            LinearLayout barcodeFormatCode128,
            LinearLayout barcodeFormatCode39, LinearLayout barcodeFormatCode93,
            LinearLayout barcodeFormatDataMatrix,
            LinearLayout barcodeFormatEan13, LinearLayout barcodeFormatEan8,
            LinearLayout barcodeFormatItf, LinearLayout barcodeFormatPdf417,
            LinearLayout barcodeFormatQrcode,
            LinearLayout barcodeFormatUpca, LinearLayout barcodeFormatUpce,
            NestedScrollView nestedScrollView, TextView title,
            LinearLayout rootContainer) {
        this.rootView = rootView;
        this.barcodeFormatAztec = barcodeFormatAztec;
        this.barcodeFormatCodabar = barcodeFormatCodabar;
        this.barcodeFormatCode128 = barcodeFormatCode128;
        this.barcodeFormatCode39 = barcodeFormatCode39;
        this.barcodeFormatCode93 = barcodeFormatCode93;
        this.barcodeFormatDataMatrix = barcodeFormatDataMatrix;
        this.barcodeFormatEan13 = barcodeFormatEan13;
        this.barcodeFormatEan8 = barcodeFormatEan8;
        this.barcodeFormatItf = barcodeFormatItf;
        this.barcodeFormatPdf417 = barcodeFormatPdf417;
        this.barcodeFormatQrcode = barcodeFormatQrcode;
        this.barcodeFormatUpca = barcodeFormatUpca;
        this.barcodeFormatUpce = barcodeFormatUpce;
        this.nestedScrollView = nestedScrollView;
        this.title = title;
        this.rootContainer = rootContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With `attachToParent` true the parent must be non-null, since `addView` is called on it.
     * With a null parent and `attachToParent` false, the root is inflated without parent layout
     * params.
     */
    public static BarcodeFormatPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // `attachToRoot` is passed as false so the inflater returns the sheet root itself;
        // attachment, when wanted, is done separately below.
        View root = inflater.inflate(R.layout.bottom_sheet_barcode_format_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public so that code which inflated the same layout by other means can wrap the existing view
     * hierarchy without inflating it again.
     */
    public static BarcodeFormatPickerBinding bind(View rootView) {
        // Each required view is looked up in turn; the first one missing is reported by its id.
        int id;
        // Every null result jumps out of this labeled block to the lines after it, bypassing the
        // return; `id` is reassigned before each lookup, so it names the failing view.
        missingId: {
            id = R.id.barcode_format_aztec;
            // The lookup result is cast straight to the field type; a view found under this id but
            // of another class throws `ClassCastException` here instead of reaching the null
            // check.
            LinearLayout barcodeFormatAztec = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatAztec == null) {
                break missingId;
            }

            id = R.id.barcode_format_codabar;
            LinearLayout barcodeFormatCodabar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatCodabar == null) {
                break missingId;
            }

            id = R.id.barcode_format_code128;
            LinearLayout barcodeFormatCode128 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatCode128 == null) {
                break missingId;
            }

            id = R.id.barcode_format_code39;
            LinearLayout barcodeFormatCode39 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatCode39 == null) {
                break missingId;
            }

            id = R.id.barcode_format_code93;
            LinearLayout barcodeFormatCode93 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatCode93 == null) {
                break missingId;
            }

            id = R.id.barcode_format_data_matrix;
            LinearLayout barcodeFormatDataMatrix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatDataMatrix == null) {
                break missingId;
            }

            id = R.id.barcode_format_ean13;
            LinearLayout barcodeFormatEan13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatEan13 == null) {
                break missingId;
            }

            id = R.id.barcode_format_ean8;
            LinearLayout barcodeFormatEan8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatEan8 == null) {
                break missingId;
            }

            id = R.id.barcode_format_itf;
            LinearLayout barcodeFormatItf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatItf == null) {
                break missingId;
            }

            id = R.id.barcode_format_pdf417;
            LinearLayout barcodeFormatPdf417 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatPdf417 == null) {
                break missingId;
            }

            id = R.id.barcode_format_qrcode;
            LinearLayout barcodeFormatQrcode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatQrcode == null) {
                break missingId;
            }

            id = R.id.barcode_format_upca;
            LinearLayout barcodeFormatUpca = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatUpca == null) {
                break missingId;
            }

            id = R.id.barcode_format_upce;
            LinearLayout barcodeFormatUpce = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (barcodeFormatUpce == null) {
                break missingId;
            }

            // The lookup is scoped to this `rootView`, so the same id name used by another
            // screen's layout does not interfere here.
            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // Last id in the fixed order; if both `title` and an earlier row were missing, only
            // the earlier one is reported.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a `LinearLayout` fails here with `ClassCastException`, after all
            // fifteen ids have already been found.
            LinearLayout rootContainer = (LinearLayout) rootView;

            // Reached only when every lookup succeeded, so none of the fields passed on is null.
            return new BarcodeFormatPickerBinding((LinearLayout) rootView, barcodeFormatAztec,
                    barcodeFormatCodabar, barcodeFormatCode128, barcodeFormatCode39,
                    barcodeFormatCode93, barcodeFormatDataMatrix, barcodeFormatEan13,
                    barcodeFormatEan8, barcodeFormatItf, barcodeFormatPdf417, barcodeFormatQrcode,
                    barcodeFormatUpca, barcodeFormatUpce, nestedScrollView, title, rootContainer);
        }
        // The numeric id in `id` is resolved back to its resource name so the exception message
        // identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
