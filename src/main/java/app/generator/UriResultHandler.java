package app.generator;

import android.net.Uri;

/**
 * Passes the result on as a Uri; any other type throws ClassCastException.
 */
public final class UriResultHandler implements e.b_2 {
    public final ContactPreviewFragment owner;

    public UriResultHandler(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {
        ContactPreviewFragment.forwardContactUri(owner, (Uri) obj);
    }
}
