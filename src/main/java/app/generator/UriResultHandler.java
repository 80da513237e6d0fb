/*
 * Passes the Uri result of a contact pick to the owner's onContactPicked; a null result passes the
 * cast unchanged.
 */
package app.generator;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class UriResultHandler implements ActivityResultCallback {
    public final ContactPreviewFragment owner;

    public UriResultHandler(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        owner.onContactPicked((Uri) obj);
    }
}
