/*
 * Click listener bound to one export sheet; each click calls the sheet class's static
 * pickBackgroundColor, passing the stored sheet first and then the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

public final class ExportBarcodeBackgroundColorClickListener implements View.OnClickListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeBackgroundColorClickListener(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ExportBarcodeBottomSheet.pickBackgroundColor(sheet, view);
    }
}
