package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetEvent;

/**
 * Forwards clicks to BottomSheetEvent.addCalendarEvent, passing the held sheet and the clicked
 * view.
 */
public final class EventSheetAddCalendarEventForwarder implements View.OnClickListener {
    public final BottomSheetEvent sheet;

    public EventSheetAddCalendarEventForwarder(BottomSheetEvent sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.addCalendarEvent(v);
    }
}
