/*
 * Click listener bound to one styling sheet; each click goes to the static onCloseClick, with the
 * stored sheet and the clicked view as arguments.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingCloseClickListener implements View.OnClickListener {
    public final BarcodeStylingBottomSheet sheet;

    public BarcodeStylingCloseClickListener(BarcodeStylingBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        BarcodeStylingBottomSheet.onCloseClick(sheet, view);
    }
}
