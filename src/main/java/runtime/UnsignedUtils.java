/*
 * Formats a long as an unsigned number in the given radix.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class UnsignedUtils {
    public static final String toUnsignedString(long value, int radix) {
        String quotientString;
        String remainderString;
        if (value >= 0) {
            String digits = Long.toString(value, CharsKt.checkRadix(radix));
            Intrinsics.checkNotNullExpressionValue(digits, "toString(...)");
            return digits;
        }
        // Negative values are treated as unsigned: divide the halved value, then correct the remainder
        long radixLong = radix;
        // Shifting with >>> makes the dividend nonnegative; doubling the quotient back leaves it
        // at most one short, so the remainder stays below twice the radix.
        long quotient = ((value >>> 1) / radixLong) << 1;
        long remainder = value - (radixLong * quotient);
        // For -1 in radix 10 the quotient is 1844674407370955160 with remainder 15, corrected here
        // to 1844674407370955161 and 5, which print as 18446744073709551615.
        if (remainder >= radixLong) {
            remainder -= radixLong;
            quotient++;
        }
        quotientString = Long.toString(quotient, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(quotientString, "toString(...)");
        remainderString = Long.toString(remainder, CharsKt.checkRadix(radix));
        Intrinsics.checkNotNullExpressionValue(remainderString, "toString(...)");
        return quotientString + remainderString;
    }
}
