/*
 * Adapts an activity-result callback by forwarding each delivered value, cast to Boolean, to
 * LocationPickerFragment.deliverPermissionResult together with the stored owner fragment.
 */
package app.generator;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanCallback implements ActivityResultCallback {
    public final LocationPickerFragment owner;

    public BooleanCallback(LocationPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object value) {
        LocationPickerFragment.deliverPermissionResult(this.owner, (Boolean) value);
    }
}
