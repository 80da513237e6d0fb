/*
 * Click listener bound to one export sheet; each click calls the sheet class's static
 * pickForegroundColor with the stored sheet and the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

public final class ExportBarcodeClickListener implements View.OnClickListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeClickListener(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ExportBarcodeBottomSheet.pickForegroundColor(sheet, view);
    }
}
