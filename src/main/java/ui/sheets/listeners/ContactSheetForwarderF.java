package ui.sheets.listeners;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.barcodeContentOverviews.BottomSheetContact;

/**
 * Forwards clicks to BottomSheetContact.callFirstPhone, passing the held sheet and the clicked
 * view.
 */
public final class ContactSheetForwarderF implements View.OnClickListener {
    public final BottomSheetContact sheet;

    public ContactSheetForwarderF(BottomSheetContact sh) {
        this.sheet = sh;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.sheet.callFirstPhone(v);
    }
}
