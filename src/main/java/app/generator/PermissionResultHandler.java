/*
 * Passes the Boolean permission result to the owner's onPermissionResult; a null result passes the
 * cast unchanged.
 */
package app.generator;

import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultHandler implements ActivityResultCallback {
    public final ContactPreviewFragment owner;

    public PermissionResultHandler(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        owner.onPermissionResult((Boolean) obj);
    }
}
