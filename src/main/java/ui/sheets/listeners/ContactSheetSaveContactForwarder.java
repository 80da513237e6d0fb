package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.saveContact, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetSaveContactForwarder implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetSaveContactForwarder(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.saveContact(v);
    }
}
