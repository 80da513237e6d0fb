/*
 * Triggers a short haptic tick on a view through the single shared instance.
 */
package app.util;

import android.content.Context;
import android.view.View;

public final class HapticHelper {

    public static final HapticHelper instance = new HapticHelper();

    private HapticHelper() {
    }

    // Uses null for context when bit 1 of mask is set
    public static void performHapticTickDefault(
        final HapticHelper hapticHelper,
        Context context,
        View view,
        final int mask,
        final Object object
    ) {
        // Example: mask 1 passes null as context, while mask 0 passes the caller's context.
        if ((mask & 0x1) != 0) {
            context = null;
        }
        hapticHelper.performHapticTick(context, view);
    }

    public final void performHapticTick(final Context context, final View view) {
        if (view != null) {
            // Does nothing for a null view; the view's own haptic setting can also suppress the
            // feedback.
            view.performHapticFeedback(3);
        }
    }
}
