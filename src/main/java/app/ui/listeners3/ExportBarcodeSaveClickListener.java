/*
 * Click listener bound to one export sheet; each click calls the sheet class's static
 * startSaveDocument with the stored sheet and the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

public final class ExportBarcodeSaveClickListener implements View.OnClickListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeSaveClickListener(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ExportBarcodeBottomSheet.startSaveDocument(sheet, view);
    }
}
