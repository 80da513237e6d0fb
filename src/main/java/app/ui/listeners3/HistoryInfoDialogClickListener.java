/*
 * Dialog button listener for the history sheet; each press calls the static clearHistory with the
 * stored sheet, the dialog and the pressed button's which code.
 */
package app.ui.listeners3;

import android.content.DialogInterface;

import com.beltalia.michael.qrtools.ui.bottomsheets.HistoryInfoBottomSheet;

public final class HistoryInfoDialogClickListener implements DialogInterface.OnClickListener {
    public final HistoryInfoBottomSheet sheet;

    public HistoryInfoDialogClickListener(HistoryInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HistoryInfoBottomSheet.clearHistory(sheet, dialog, which);
    }
}
