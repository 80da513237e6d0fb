package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.sendSecondEmail, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetSendSecondEmailForwarder implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetSendSecondEmailForwarder(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.sendSecondEmail(v);
    }
}
