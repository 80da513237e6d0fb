/*
 * Relays each click to onApplyButtonClicked of the styling sheet given at construction, passing
 * the clicked view along; the listener keeps no other state.
 */
package app.ui.listeners3;

import android.view.View;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingApplyButtonClickListener implements View.OnClickListener {
    public final BarcodeStylingBottomSheet bottomSheet;

    /**
     * No null check is made here, so a null sheet only fails, with a NullPointerException, once
     * the first click arrives.
     */
    public BarcodeStylingApplyButtonClickListener(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.bottomSheet.onApplyButtonClicked(view);
    }
}
