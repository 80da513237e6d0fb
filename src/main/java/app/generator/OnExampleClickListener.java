package app.generator;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to ContactPreviewFragment.onPickContactClick.
 */
public final class OnExampleClickListener implements View.OnClickListener {
    public final ContactPreviewFragment owner;

    public OnExampleClickListener(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.onPickContactClick(view);
    }
}
