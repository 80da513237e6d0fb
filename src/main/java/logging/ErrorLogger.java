package logging;

import android.content.Context;
import android.util.Log;

/**
 * Records an error the user met (a message key such as "error_loading_image_path") in the log.
 */
public final class ErrorLogger {
    private final Context context;

    public ErrorLogger(Context context) {
        this.context = context;
    }

    public void log(String message) {
        Log.e("ErrorLogger", context.getPackageName() + ": " + message);
    }
}
