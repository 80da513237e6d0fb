package app.generator;

import android.widget.CompoundButton;

/**
 * Forwards each checked change, with its button and new state, to onAllDayToggled.
 * Programmatic setChecked calls that change the state trigger it too.
 */
public final class EventDateTimeAllDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EventDateTimeFragment fragment;

    public EventDateTimeAllDayCheckedListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.onAllDayToggled(compoundButton, isChecked);
    }
}
