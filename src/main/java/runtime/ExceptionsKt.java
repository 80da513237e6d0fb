/*
 * Two helpers on Throwable: one records a suppressed exception through the platform
 * implementation, and the other renders the full stack trace as a String.
 */
package runtime;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.internal.PlatformImplementationsKt;

abstract class ExceptionsKt {
    public static void addSuppressed(Throwable receiver, Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Skips the case where both arguments are the same object, so a throwable is never
        // recorded as suppressing itself.
        if (receiver != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(receiver, exception);
        }
    }

    public static String stackTraceToString(Throwable receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        receiver.printStackTrace(printWriter);
        // Flushes so that all text printed by printStackTrace has reached the StringWriter before
        // it is read.
        printWriter.flush();
        String result = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
