/*
 * Lets a start-date button open the fragment's start-date picker, handing the tapped view over
 * unchanged.
 */
package app.generator;

import android.view.View;

/**
 * Forwards start-date clicks to EventDateTimeFragment.showStartDatePicker and holds the fragment
 * strongly.
 */
public final class EventDateTimeShowStartDatePickerClickListener implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public EventDateTimeShowStartDatePickerClickListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    /**
     * Android delivers clicks on the main thread, so the picker may be shown directly.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.showStartDatePicker(view);
    }
}
