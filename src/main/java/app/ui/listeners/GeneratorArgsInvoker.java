package app.ui.listeners;

import android.os.Bundle;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Casts the key to String and the payload to Bundle, then returns GeneratorFragment.onArgsResult's
 * result.
 */
public final class GeneratorArgsInvoker implements functions.CoroutineFunction2 {
    public final GeneratorFragment fragment;

    public GeneratorArgsInvoker(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object bundle) {
        return GeneratorFragment.onArgsResult(this.fragment, (String) requestKey, (Bundle) bundle);
    }
}
