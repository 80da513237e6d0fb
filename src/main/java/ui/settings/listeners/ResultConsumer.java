/*
 * Activity result callback that casts the raw result to ActivityResult and passes it to
 * PreferencesFragment.saveRingtoneResult for the held fragment.
 */
package ui.settings.listeners;

import com.beltalia.michael.qrtools.ui.views.settings.PreferencesFragment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ResultConsumer implements ActivityResultCallback {

    public final PreferencesFragment fragment;

    public ResultConsumer(PreferencesFragment preferencesFragment) {
        this.fragment = preferencesFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Any result that is not an ActivityResult fails this cast with ClassCastException.
        PreferencesFragment.saveRingtoneResult(this.fragment, (ActivityResult) obj);
    }
}
