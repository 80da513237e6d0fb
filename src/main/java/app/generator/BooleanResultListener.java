/*
 * Activity-result callback that casts the raw result to Boolean and hands it, with the captured
 * host fragment, to ContactQrFragment.onPermissionResult; another result type fails the cast.
 */
package app.generator;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultListener implements ActivityResultCallback {
    public final ContactQrFragment host;

    public BooleanResultListener(ContactQrFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        ContactQrFragment.onPermissionResult(this.host, (Boolean)result);
    }
}
