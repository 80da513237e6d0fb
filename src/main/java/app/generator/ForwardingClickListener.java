package app.generator;

import android.view.View;

/**
 * Forwards start-date clicks to EventDateTimeFragment.onStartDateClick and holds the fragment
 * strongly.
 */
public final class ForwardingClickListener implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public ForwardingClickListener(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventDateTimeFragment.onStartDateClick(this.fragment, view);
    }
}
