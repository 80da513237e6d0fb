package app.ui.listeners;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

/**
 * Casts the key to String and the payload to Bundle and hands them to
 * GeneratorFragment.handleColorResult.
 */
public final class GeneratorArgsInvoker implements Function2 {
    public final GeneratorFragment fragment;

    public GeneratorArgsInvoker(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object bundle) {
        this.fragment.handleColorResult((String) requestKey, (Bundle) bundle);
        return Unit.INSTANCE;
    }
}
