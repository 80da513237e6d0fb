/*
 * Click listener bound to one history sheet; each click calls the sheet class's static
 * onClearLastEntriesClick with the stored sheet and the clicked view.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.HistoryInfoBottomSheet;

public final class HistoryInfoDeleteEntryClickListener implements View.OnClickListener {
    public final HistoryInfoBottomSheet sheet;

    public HistoryInfoDeleteEntryClickListener(HistoryInfoBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        HistoryInfoBottomSheet.onClearLastEntriesClick(sheet, view);
    }
}
