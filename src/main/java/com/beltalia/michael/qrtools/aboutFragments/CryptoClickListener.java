package com.beltalia.michael.qrtools.aboutFragments;

import android.view.View;

/**
 * Click listener tied to one OtherAppsFragment; it passes the clicked view to openCryptoApp.
 */
public final class CryptoClickListener implements View.OnClickListener {
    public final OtherAppsFragment fragment;

    public CryptoClickListener(OtherAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.openCryptoApp(view);
    }
}
