package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

/**
 * Passes the view and x1.c2_2 to SaveEditFragment.onApplyWindowInsets and returns that method's
 * result unchanged.
 */
public final class SaveEditInsetsListener implements x1.i0_2 {
    public final SaveEditFragment fragment;

    public SaveEditInsetsListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // x1.i0_2
    public final x1.c2_2 a(android.view.View v, x1.c2_2 windowInsets) {
        return SaveEditFragment.onApplyWindowInsets(this.fragment, v, windowInsets);
    }
}
