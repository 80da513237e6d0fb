/*
 * Copies a character stream into a writer in buffered chunks, and reads a whole reader into a
 * string on top of that copy. readText hands a StringWriter to copyTo$default, which fills in an
 * 8192-character buffer size before calling copyTo. Checked IOExceptions are rethrown unchecked.
 */
package io.util;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import kotlin.jvm.internal.Intrinsics;

public abstract class StreamsKt {

    public static final long copyTo(Reader reader, Writer out, int bufferSize) {
        try {
            Intrinsics.checkNotNullParameter(reader, "<this>");
            Intrinsics.checkNotNullParameter(out, "out");
            char[] buffer = new char[bufferSize];
            int read = reader.read(buffer);
            long total = 0;
            // Reader.read returns -1 only at end of stream, so the loop stops there.
            while (read >= 0) {
                out.write(buffer, 0, read);
                total += read;
                read = reader.read(buffer);
            }
            // The total counts every character written. For example, 10000 characters with an
            // 8192-character buffer come in reads of 8192 and then 1808.
            return total;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public static final String readText(Reader reader) {
        Intrinsics.checkNotNullParameter(reader, "<this>");
        StringWriter stringWriter = new StringWriter();
        copyTo$default(reader, stringWriter, 0, 2, null);
        String text = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    public static long copyTo$default(Reader reader, Writer writer, int bufferSize, int mask, Object marker) {
        // Bit 2 of mask marks bufferSize as left out. readText passes mask 2, so it always copies
        // with 8192.
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }
        return copyTo(reader, writer, bufferSize);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
