package guard;

import android.os.Looper;

/**
 * Checked before a blocking network request: such a request must not run on the main thread.
 */
public final class NetworkGuard {
    private NetworkGuard() {
    }

    public static void check() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Network request on the main thread");
        }
    }
}
