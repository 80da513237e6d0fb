/*
 * Forwards clicks to ContactQrFragment.onClearClick with the fragment given at construction and
 * the clicked view.
 */
package app.generator;

import android.view.View;

public final class ThirdButtonClickListener implements View.OnClickListener {

    public final ContactQrFragment fragment;

    public ThirdButtonClickListener(ContactQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContactQrFragment.onClearClick(this.fragment, view);
    }
}
