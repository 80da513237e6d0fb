package com.beltalia.michael.qrtools.aboutFragments;

import android.view.View;

/**
 * Click listener tied to one ChangelogFragment; it passes the clicked view to openSendFeedback.
 */
public final class OpenSendFeedbackListener implements View.OnClickListener {
    public final ChangelogFragment fragment;

    public OpenSendFeedbackListener(ChangelogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.openSendFeedback(view);
    }
}
