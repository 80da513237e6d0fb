/*
 * Forwards each click, with its view, to PhoneInputFragment.forwardPickClick on the owner.
 */
package app.generator;

import android.view.View;

public final class OnClearClickListener implements View.OnClickListener {
    public final PhoneInputFragment owner;

    public OnClearClickListener(PhoneInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PhoneInputFragment.forwardPickClick(owner, view);
    }
}
