package app.generator;

import android.view.View;

/**
 * Forwards end-time clicks to EventDateTimeFragment.onEndTimeClick and holds the fragment
 * strongly.
 */
public final class ForwardingClickListenerG implements View.OnClickListener {
    public final EventDateTimeFragment fragment;

    public ForwardingClickListenerG(EventDateTimeFragment eventDateTimeFragment) {
        this.fragment = eventDateTimeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventDateTimeFragment.onEndTimeClick(this.fragment, view);
    }
}
