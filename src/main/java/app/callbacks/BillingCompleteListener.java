/*
 * Adapts a Play Services task completion into a call to the static MainActivity.onBillingComplete,
 * passing the finished task unchanged.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.beltalia.michael.qrtools.MainActivity;

public final class BillingCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task task) {
        MainActivity.onBillingComplete(task);
    }
}
