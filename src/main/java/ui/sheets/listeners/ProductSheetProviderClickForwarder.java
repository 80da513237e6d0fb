package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetProduct;

/**
 * Forwards clicks to BottomSheetProduct.dispatchProviderClick, passing the held sheet and the clicked
 * view.
 */
public final class ProductSheetProviderClickForwarder implements View.OnClickListener {
    public final BottomSheetProduct sheet;

    public ProductSheetProviderClickForwarder(BottomSheetProduct sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BottomSheetProduct.dispatchProviderClick(this.sheet, v);
    }
}
