/*
 * Forwards clicks on its view to ContactQrFragment.onPasteClick, passing the fragment given at
 * construction and the clicked view.
 */
package app.generator;

import android.view.View;

public final class SecondButtonClickListener implements View.OnClickListener {

    public final ContactQrFragment fragment;

    public SecondButtonClickListener(ContactQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContactQrFragment.onPasteClick(this.fragment, view);
    }
}
