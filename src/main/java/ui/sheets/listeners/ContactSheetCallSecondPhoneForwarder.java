package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.callSecondPhone, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetCallSecondPhoneForwarder implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetCallSecondPhoneForwarder(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.callSecondPhone(v);
    }
}
