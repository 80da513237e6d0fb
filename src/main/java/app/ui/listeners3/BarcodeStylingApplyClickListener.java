/*
 * Click listener that keeps the bottom sheet it was built with and forwards each click, with the
 * clicked view, to that sheet's onApplyButtonClicked.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingApplyClickListener implements View.OnClickListener {
    public final BarcodeStylingBottomSheet sheet;

    public BarcodeStylingApplyClickListener(BarcodeStylingBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.onApplyButtonClicked(view);
    }
}
