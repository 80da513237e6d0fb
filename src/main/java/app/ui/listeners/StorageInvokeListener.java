package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

public final class StorageInvokeListener implements Function2 {
    public final StorageFragment fragment;

    public StorageInvokeListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Requires a String and a Bundle; other types throw ClassCastException, while nulls fail
        // StorageFragment.handleFilterResultBundle's non-null parameter checks.
        this.fragment.handleFilterResultBundle((String) obj, (android.os.Bundle) obj2);
        return Unit.INSTANCE;
    }
}
