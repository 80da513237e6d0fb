package app.generator;

import android.view.View;

/**
 * Forwards each click, with the clicked view, to ContactPreviewFragment.forwardPickClick.
 */
public final class OnExampleClickListener implements View.OnClickListener {
    public final ContactPreviewFragment owner;

    public OnExampleClickListener(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ContactPreviewFragment.forwardPickClick(owner, view);
    }
}
