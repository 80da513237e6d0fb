/*
 * Calls MainActivity.onConsentInfoUpdated with the captured activity when the consent-information
 * update succeeds; the callback carries no data, so the stored activity is the only argument.
 */
package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.beltalia.michael.qrtools.MainActivity;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity.onConsentInfoUpdated(this.activity);
    }
}
