/*
 * Receives the Uri from the pick-contact result and passes it unchanged, including null when
 * nothing was picked, to PhoneInputFragment.forwardContactUri, which ignores null.
 */
package app.generator;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class PhoneContactPickCallback implements ActivityResultCallback<Uri> {
    public final PhoneInputFragment fragment;

    public PhoneContactPickCallback(PhoneInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        PhoneInputFragment.forwardContactUri(this.fragment, uri);
    }
}
