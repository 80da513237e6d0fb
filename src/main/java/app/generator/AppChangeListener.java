package app.generator;

import androidx.lifecycle.Observer;

import app.barcode.AppItem;

/**
 * LiveData observer. A null AppItem is forwarded as well, and GeneratorAppFragment.applyAppIfPresent
 * ignores it.
 */
public final class AppChangeListener implements Observer {
    public final GeneratorAppFragment fragment;

    public AppChangeListener(GeneratorAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object app) {
        GeneratorAppFragment.onAppSelected(this.fragment, (AppItem)app);
    }
}
