/*
 * Forwards each click to BottomSheetProduct.dispatchWebSearchClick, passing the held sheet and the
 * clicked view.
 */
package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetProduct;

public final class ProductSheetWebSearchClickForwarder implements View.OnClickListener {
    public final BottomSheetProduct sheet;

    public ProductSheetWebSearchClickForwarder(BottomSheetProduct sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The call is static: the held sheet goes first and the clicked view second.
        BottomSheetProduct.dispatchWebSearchClick(this.sheet, v);
    }
}
