/*
 * Kotlin one-argument function that feeds each selected type state to
 * GeneratorFragment.handleTypeSelected and yields no value of its own to the caller.
 */
package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.GeneratorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import viewmodel.GeneratorViewModel;

/**
 * Casts the value to GeneratorViewModel.TypeState; other types throw ClassCastException before
 * GeneratorFragment.handleTypeSelected runs.
 */
public final class GeneratorResultMapper implements Function1 {
    public final GeneratorFragment fragment;

    public GeneratorResultMapper(GeneratorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        this.fragment.handleTypeSelected((GeneratorViewModel.TypeState) value);
        // Unit.INSTANCE is the Kotlin void value a Function1 has to return when the callee
        // produces nothing.
        return Unit.INSTANCE;
    }
}
