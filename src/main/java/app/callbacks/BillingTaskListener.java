/*
 * Forwards a completed Play Services task to MainActivity.handleBillingTask, together with the
 * activity captured at construction, so the static handler receives the instance to act on.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.beltalia.michael.qrtools.MainActivity;

public final class BillingTaskListener implements OnCompleteListener {
    public final MainActivity activity;

    public BillingTaskListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity.handleBillingTask(this.activity, task);
    }
}
