package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.smsFirstPhone, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetSmsFirstPhoneForwarder implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetSmsFirstPhoneForwarder(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.smsFirstPhone(v);
    }
}
