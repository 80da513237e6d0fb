package app.ui.listeners;

import androidx.camera.lifecycle.ProcessCameraProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerFunctionListener implements Function1 {
    public final ScannerFragment fragment;

    public ScannerFunctionListener(ScannerFragment scannerFragment) {
        this.fragment = scannerFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument is cast to ProcessCameraProvider; any other type throws ClassCastException,
        // while null passes through.
        this.fragment.onCameraProviderAvailable((ProcessCameraProvider) obj);
        return Unit.INSTANCE;
    }
}
