package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of a bottom sheet's drag handle, which holds no views that code reads.
 */
public final class DragIndicatorBinding {
    @NonNull
    private final View rootView;

    private DragIndicatorBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DragIndicatorBinding bind(@NonNull View rootView) {
        return new DragIndicatorBinding(rootView);
    }
}
