/*
 * Activity-result callback for a launcher whose contract yields an ActivityResult; result code and
 * data intent go whole to onEventResult, with nothing checked or unpacked here.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

import com.beltalia.michael.qrtools.ui.views.ImageDetectionFragment;

import androidx.activity.result.ActivityResult;

/**
 * Casts the value to ActivityResult; other types throw ClassCastException before onEventResult runs.
 */
public final class ImageDetectionResultCallback implements ActivityResultCallback {
    public final ImageDetectionFragment fragment;

    public ImageDetectionResultCallback(ImageDetectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        this.fragment.onEventResult((ActivityResult) value);
    }
}
