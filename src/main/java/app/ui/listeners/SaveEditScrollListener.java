/*
 * Relays scroll changes to the static SaveEditFragment.handleScrollChange, with the bound fragment
 * placed first.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditScrollListener implements android.view.View.OnScrollChangeListener {
    public final SaveEditFragment fragment;

    public SaveEditScrollListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(android.view.View view, int i, int i2, int i3, int i4) {
        // i to i4 are scrollX, scrollY, oldScrollX and oldScrollY from the OnScrollChangeListener
        // contract, kept in that order.
        SaveEditFragment.handleScrollChange(this.fragment, view, i, i2, i3, i4);
    }
}
