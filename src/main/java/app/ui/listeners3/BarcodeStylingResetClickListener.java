/*
 * Click listener that keeps the styling sheet it was built with and forwards each click, with the
 * clicked view, to that sheet's onResetAllButtonClicked.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingResetClickListener implements View.OnClickListener {
    public final BarcodeStylingBottomSheet sheet;

    public BarcodeStylingResetClickListener(BarcodeStylingBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.onResetAllButtonClicked(view);
    }
}
