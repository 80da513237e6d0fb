/*
 * Lets an end-time button open the fragment's end-time picker, handing the tapped view over
 * unchanged.
 */
package app.generator;

import android.view.View;

/**
 * Forwards end-time clicks to EventDateTimeFragment.showEndTimePicker and holds the fragment
 * strongly.
 */
public final class EventDateTimeShowEndTimePickerClickListener implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public EventDateTimeShowEndTimePickerClickListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    /**
     * Android delivers clicks on the main thread, so the picker may be shown directly.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.showEndTimePicker(view);
    }
}
