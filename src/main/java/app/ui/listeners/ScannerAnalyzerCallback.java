/*
 * CameraX analyzer that hands every frame to ScannerFragment.analyzeImage; the ImageProxy is not
 * closed here, and CameraX delivers no new frames until it is closed.
 */
package app.ui.listeners;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerAnalyzerCallback implements ImageAnalysis.Analyzer {
    public final ScannerFragment fragment;

    public ScannerAnalyzerCallback(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void analyze(ImageProxy image) {
        this.fragment.analyzeImage(image);
    }
}
