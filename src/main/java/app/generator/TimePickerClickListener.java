package app.generator;

import android.view.View;

import java.util.Calendar;

/**
 * Holds the calendar, picker, start-or-end flag and fragment given at construction, and passes them with
 * the clicked view to EventDateTimeFragment.onTimeConfirm.
 */
public final class TimePickerClickListener implements View.OnClickListener {
    public final Calendar calendar;
    public final com.google.android.material.timepicker.MaterialTimePicker timePicker;
    public final boolean isStart;
    public final EventDateTimeFragment listener;

    public TimePickerClickListener(Calendar calendar, com.google.android.material.timepicker.MaterialTimePicker timePicker, boolean isStart, EventDateTimeFragment listener) {
        this.calendar = calendar;
        this.timePicker = timePicker;
        this.isStart = isStart;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onTimeConfirm(calendar, timePicker, isStart, view);
    }
}
