/*
 * Activity-result callback that casts the raw result to Uri and passes it, with the captured host
 * fragment, to ContactQrFragment.onContactPicked; another result type fails the cast.
 */
package app.generator;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class UriResultListener implements ActivityResultCallback {
    public final ContactQrFragment host;

    public UriResultListener(ContactQrFragment host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        ContactQrFragment.onContactPicked(this.host, (Uri)result);
    }
}
