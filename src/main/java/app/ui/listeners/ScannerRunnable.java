/*
 * Runnable that calls runPending on the captured ScannerFragment each time it runs; posting the
 * same instance again repeats the call.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.ScannerFragment;

public final class ScannerRunnable implements Runnable {
    public final ScannerFragment fragment;

    public ScannerRunnable(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.runPending();
    }
}
