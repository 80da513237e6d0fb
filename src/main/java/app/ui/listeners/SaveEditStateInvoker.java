/*
 * Kotlin two-argument function that casts a request key to String and a payload to Bundle, then
 * returns whatever SaveEditFragment.onStateResult returns; wrong types throw ClassCastException.
 */
package app.ui.listeners;

import android.os.Bundle;

import com.beltalia.michael.qrtools.ui.views.SaveEditFragment;

public final class SaveEditStateInvoker implements kotlin.jvm.functions.Function2 {
    public final SaveEditFragment fragment;

    public SaveEditStateInvoker(SaveEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object bundle) {
        return SaveEditFragment.onStateResult(this.fragment, (String) requestKey, (Bundle) bundle);
    }
}
