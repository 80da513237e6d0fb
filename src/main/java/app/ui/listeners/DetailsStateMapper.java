package app.ui.listeners;

import com.beltalia.michael.qrtools.ui.views.DetailsFragment;

import model.DetailsState;

/**
 * Casts the value to DetailsState and returns DetailsFragment.onStateChanged's result.
 */
public final class DetailsStateMapper implements functions.UnaryFunction {
    public final DetailsFragment fragment;

    public DetailsStateMapper(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        return DetailsFragment.onStateChanged(this.fragment, (DetailsState) value);
    }
}
