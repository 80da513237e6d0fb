package app.generator;

import app.barcode.EventSettings;

/**
 * Casts the value to EventSettings. A null passes through; any other type throws
 * ClassCastException.
 */
public final class EventDateTimeApplyDateRangeFunction implements kotlin.jvm.functions.Function1 {
    public final EventDateTimeFragment fragment;

    public EventDateTimeApplyDateRangeFunction(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.fragment.applyDateRange((EventSettings) obj);
        return kotlin.Unit.INSTANCE;
    }
}
