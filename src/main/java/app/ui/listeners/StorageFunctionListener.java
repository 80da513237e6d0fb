package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

public final class StorageFunctionListener implements Function1 {
    public final StorageFragment fragment;

    public StorageFunctionListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The cast to app.barcode.BarcodeFilter throws ClassCastException for other types; null fails
        // the fragment's non-null parameter check.
        this.fragment.onFilterChanged((app.barcode.BarcodeFilter) obj);
        return Unit.INSTANCE;
    }
}
