package app.generator;

import androidx.lifecycle.Observer;

import app.barcode.ImageData;

/**
 * Casts each value to ImageData before forwarding it. Null passes the cast, while other types throw.
 */
public final class ResultObserver implements Observer {
    public final ContactPreviewFragment owner;

    public ResultObserver(ContactPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        owner.onContactLoaded((ImageData) obj);
    }
}
