/*
 * Activity-result callback that casts the returned value to Uri and passes it to onPickResult; a
 * null value passes the cast, other types throw ClassCastException.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import android.net.Uri;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

public final class ImageDetectionPickCallback implements ActivityResultCallback {
    public final ImageDetectionFragment fragment;

    public ImageDetectionPickCallback(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        this.fragment.onPickResult((Uri) value);
    }
}
