package app.generator;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * allDay is captured when the listener is built and is not reread on confirmation. The picker's
 * selection is forwarded unconverted as Object.
 */
public final class EventDateTimeDateConfirmListener implements MaterialPickerOnPositiveButtonClickListener {
    public final boolean allDay;
    public final EventDateTimeFragment fragment;

    public EventDateTimeDateConfirmListener(boolean allDay, EventDateTimeFragment eventDateTimeFragment) {
        this.allDay = allDay;
        this.fragment = eventDateTimeFragment;
    }

    @Override // com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object obj) {
        this.fragment.onDateConfirm(this.allDay, obj);
    }
}
