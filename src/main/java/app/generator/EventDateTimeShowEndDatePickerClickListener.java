/*
 * Lets an end-date button open the fragment's end-date picker, handing the tapped view over
 * unchanged.
 */
package app.generator;

import android.view.View;

/**
 * Forwards end-date clicks to EventDateTimeFragment.showEndDatePicker and holds the fragment
 * strongly.
 */
public final class EventDateTimeShowEndDatePickerClickListener implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public EventDateTimeShowEndDatePickerClickListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    /**
     * Android delivers clicks on the main thread, so the picker may be shown directly.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.showEndDatePicker(view);
    }
}
