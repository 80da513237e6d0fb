package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.sendFirstEmail, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetSendFirstEmailForwarder implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetSendFirstEmailForwarder(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.sendFirstEmail(v);
    }
}
