/*
 * Forwards clicks on its view to ContactQrFragment.onSelectContactClick, passing the fragment
 * given at construction and the clicked view.
 */
package app.generator;

import android.view.View;

public final class FirstButtonClickListener implements View.OnClickListener {

    public final ContactQrFragment fragment;

    public FirstButtonClickListener(ContactQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContactQrFragment.onSelectContactClick(this.fragment, view);
    }
}
