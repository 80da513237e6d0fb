/*
 * Forwards the dismissal of a consent form, with its FormError argument, to the static
 * MainActivity.onConsentFormFailed, adding the activity instance captured when this listener was
 * built.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.beltalia.michael.qrtools.MainActivity;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        MainActivity.onConsentFormFailed(this.activity, error);
    }
}
