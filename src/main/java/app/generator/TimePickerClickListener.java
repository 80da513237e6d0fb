package app.generator;

import android.view.View;

import java.util.Calendar;

/**
 * Holds the calendar, picker, clock mode and fragment given at construction, and passes them with
 * the clicked view to EventDateTimeFragment.onTimeConfirm.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final Calendar calendar;
    public final com.google.android.material.timepicker.d_2 timePicker;
    public final boolean twentyFourHour;
    public final EventDateTimeFragment listener;

    public TimePickerClickListener(Calendar calendar, com.google.android.material.timepicker.d_2 timePicker, boolean twentyFourHour, EventDateTimeFragment listener) {
        this.calendar = calendar;
        this.timePicker = timePicker;
        this.twentyFourHour = twentyFourHour;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        EventDateTimeFragment.onTimeConfirm(calendar, timePicker, twentyFourHour, listener, view);
    }
}
