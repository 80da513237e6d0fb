/*
 * Radio-group listener for the export sheet; each change of the checked button calls the static
 * applyFormat with the stored sheet, the group and the newly checked id.
 */
package app.ui.listeners3;

import android.widget.RadioGroup;

import com.beltalia.michael.qrtools.ui.bottomsheets.ExportBarcodeBottomSheet;

public final class ExportBarcodeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ExportBarcodeBottomSheet sheet;

    public ExportBarcodeCheckedChangeListener(ExportBarcodeBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        ExportBarcodeBottomSheet.applyFormat(sheet, group, checkedId);
    }
}
