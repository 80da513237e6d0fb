/*
 * Passes each observed value, cast to String, to PhoneInputFragment.forwardPhoneNumber on the
 * owner.
 */
package app.generator;

import androidx.lifecycle.Observer;

public final class StringObserver implements Observer {
    public final PhoneInputFragment owner;

    public StringObserver(PhoneInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        PhoneInputFragment.forwardPhoneNumber(owner, (String) obj);
    }
}
