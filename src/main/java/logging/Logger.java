package logging;

import android.util.Log;

/**
 * The shared logger of HttpGetRequest; writes to the Android log.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getLogger() {
        return INSTANCE;
    }

    public void info(String message) {
        Log.i("HttpGetRequest", message);
    }
}
