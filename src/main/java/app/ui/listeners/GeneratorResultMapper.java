package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

import viewmodel.GeneratorViewModel;

/**
 * Casts the value to GeneratorViewModel.Result; other types throw ClassCastException before
 * GeneratorFragment.onResult runs.
 */
public final class GeneratorResultMapper implements functions.UnaryFunction {
    public final GeneratorFragment fragment;

    public GeneratorResultMapper(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return GeneratorFragment.onResult(this.fragment, (GeneratorViewModel.Result) value);
    }
}
