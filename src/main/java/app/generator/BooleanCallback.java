package app.generator;

import callback.ChangeEventListener;

public final class BooleanCallback implements ChangeEventListener {
    public final LocationPickerFragment owner;

    public BooleanCallback(LocationPickerFragment owner) {
        this.owner = owner;
    }

    /**
     * Each value must be a Boolean, or the cast throws.
     */
    @Override
    public final void onChange(Object value) {
        LocationPickerFragment.deliverPermissionResult(this.owner, (Boolean) value);
    }
}
