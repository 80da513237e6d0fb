package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Work to run later, which calls GeneratorFragment.copyBarcodeImage with the captured fragment.
 */
public final class GeneratorRunnable implements Runnable {
    public final GeneratorFragment fragment;

    public GeneratorRunnable(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.copyBarcodeImage();
    }
}
