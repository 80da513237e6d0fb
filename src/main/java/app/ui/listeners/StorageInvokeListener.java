package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.StorageFragment;

public final class StorageInvokeListener implements id.p_2 {
    public final StorageFragment fragment;

    public StorageInvokeListener(StorageFragment storageFragment) {
        this.fragment = storageFragment;
    }

    @Override // id.p_2
    public final Object invoke(Object obj, Object obj2) {
        // Requires a String and a Bundle; other types throw ClassCastException, while nulls reach
        // StorageFragment.handleFilterResult.
        return StorageFragment.handleFilterResult(this.fragment, (String) obj, (android.os.Bundle) obj2);
    }
}
