/*
 * Runnable that calls the static DetailsFragment.runPending with the fragment captured at
 * construction each time it runs; it holds no other state.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

public final class DetailsRunnable implements Runnable {
    public final DetailsFragment fragment;

    public DetailsRunnable(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DetailsFragment.runPending(this.fragment);
    }
}
