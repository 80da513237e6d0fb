/*
 * A Kotlin two-argument callback that casts its inputs to String and Bundle and passes them to the
 * static SaveEditFragment.onShapeConfigResult.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditShapeConfigResultListener implements kotlin.jvm.functions.Function2 {
    public final SaveEditFragment fragment;

    public SaveEditShapeConfigResultListener(SaveEditFragment saveEditFragment) {
        this.fragment = saveEditFragment;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // That method's result is returned as is; arguments of any other type throw
        // ClassCastException.
        return SaveEditFragment.onShapeConfigResult(this.fragment, (String) obj, (android.os.Bundle) obj2);
    }
}
