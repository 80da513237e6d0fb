package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerFunctionListener implements id.l_2 {
    public final ScannerFragment fragment;

    public ScannerFunctionListener(ScannerFragment scannerFragment) {
        this.fragment = scannerFragment;
    }

    @Override // id.l_2
    public final Object g(Object obj) {
        // The argument is cast to v0.k_2; any other type throws ClassCastException, while null
        // passes through.
        return ScannerFragment.onCameraProviderAvailable(this.fragment, (v0.k_2) obj);
    }
}
