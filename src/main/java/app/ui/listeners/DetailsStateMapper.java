package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Casts the value to the (barcode, styling mode) pair and returns DetailsFragment.onStateChanged's result.
 */
public final class DetailsStateMapper implements Function1 {
    public final DetailsFragment fragment;

    public DetailsStateMapper(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return DetailsFragment.onStateChanged(this.fragment, (Pair) value);
    }
}
