/*
 * Lets a start-time button open the fragment's start-time picker, handing the tapped view over
 * unchanged.
 */
package app.generator;

import android.view.View;

/**
 * Forwards start-time clicks to EventDateTimeFragment.showStartTimePicker and holds the fragment
 * strongly.
 */
public final class EventDateTimeShowStartTimePickerClickListener implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public EventDateTimeShowStartTimePickerClickListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    /**
     * Android delivers clicks on the main thread, so the picker may be shown directly.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.showStartTimePicker(view);
    }
}
