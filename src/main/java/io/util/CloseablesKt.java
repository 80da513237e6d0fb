package io.util;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class CloseablesKt {
    /**
     * A null closeable does nothing. Without a pending error a failing close propagates; otherwise
     * that failure goes to addSuppressed on the pending error.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
