package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

public final class StorageFunctionListener implements id.l_2 {
    public final StorageFragment fragment;

    public StorageFunctionListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // id.l_2
    public final Object g(Object obj) {
        // The cast to app.barcode.BarcodeFilter throws ClassCastException for other types; null is
        // passed through.
        return StorageFragment.onFilterUpdated(this.fragment, (app.barcode.BarcodeFilter) obj);
    }
}
