package app.generator;

import app.barcode.EventSettings;

/**
 * Casts the value to EventSettings. A null passes through; any other type throws
 * ClassCastException.
 */
public final class ForwardingFunctionB implements functions.Function1 {
    public final EventDateTimeFragment fragment;

    public ForwardingFunctionB(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return EventDateTimeFragment.updateDateRange(this.fragment, (EventSettings) obj);
    }
}
