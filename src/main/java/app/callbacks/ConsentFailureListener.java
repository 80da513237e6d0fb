/*
 * Routes a failed consent-information update to the static MainActivity.onConsentInfoUpdateFailed,
 * passing on the FormError reported by the user messaging platform.
 */
package app.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.beltalia.michael.qrtools.MainActivity;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        MainActivity.onConsentInfoUpdateFailed(error);
    }
}
