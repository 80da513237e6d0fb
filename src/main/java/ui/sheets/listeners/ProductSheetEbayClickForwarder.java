/*
 * Forwards each click to BottomSheetProduct.dispatchEbayClick, passing the held sheet and the
 * clicked view.
 */
package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetProduct;

public final class ProductSheetEbayClickForwarder implements View.OnClickListener {
    public final BottomSheetProduct sheet;

    public ProductSheetEbayClickForwarder(BottomSheetProduct sh) {
        // The sheet is fixed at construction, so every later click goes to this same instance.
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetProduct.dispatchEbayClick(this.sheet, v);
    }
}
