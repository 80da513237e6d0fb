package app.generator;

import androidx.lifecycle.Observer;

import app.barcode.AppItem;

/**
 * LiveData observer. A null AppItem is forwarded as well, and GeneratorFragment2.applyAppIfPresent
 * ignores it.
 */
public final class AppChangeListener implements Observer {
    public final GeneratorFragment2 fragment;

    public AppChangeListener(GeneratorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object app) {
        GeneratorFragment2.onAppSelected(this.fragment, (AppItem)app);
    }
}
