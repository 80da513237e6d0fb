/*
 * Passes the Boolean result of an activity-result launch to the owner's
 * PhoneInputFragment.forwardPermissionResult; a null result passes the cast.
 */
package app.generator;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultHandler implements ActivityResultCallback {
    public final PhoneInputFragment owner;

    public BooleanResultHandler(PhoneInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        PhoneInputFragment.forwardPermissionResult(owner, (Boolean) obj);
    }
}
