/*
 * Forwards each value emitted to this observer to the barcode styling sheet's
 * onPremiumStateChanged, after casting it to Boolean.
 */
package app.ui.listeners3;

import androidx.lifecycle.Observer;

import com.beltalia.michael.qrtools.ui.bottomsheets.BarcodeStylingBottomSheet;

public final class BarcodeStylingBooleanObserver implements Observer {
    public final BarcodeStylingBottomSheet bottomSheet;

    public BarcodeStylingBooleanObserver(BarcodeStylingBottomSheet barcodeStylingBottomSheet) {
        this.bottomSheet = barcodeStylingBottomSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value that is not a Boolean throws ClassCastException here; null passes the cast and
        // reaches the sheet as is.
        this.bottomSheet.onPremiumStateChanged((Boolean) obj);
    }
}
