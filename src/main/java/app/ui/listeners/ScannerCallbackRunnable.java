/*
 * Runnable carrying one BarcodeResult, fixed at construction, which it delivers to
 * ScannerFragment.onBarcodeResult when run, so a result can be handed off and handled later.
 */
package app.ui.listeners;

import barcode.BarcodeResult;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerCallbackRunnable implements Runnable {
    public final ScannerFragment fragment;
    public final BarcodeResult result;

    public ScannerCallbackRunnable(ScannerFragment fragment, BarcodeResult barcodeResult) {
        this.fragment = fragment;
        this.result = barcodeResult;
    }

    @Override
    public final void run() {
        this.fragment.onBarcodeResult(this.result);
    }
}
