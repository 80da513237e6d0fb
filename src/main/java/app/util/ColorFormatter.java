/*
 * Formats a colour int as an upper-case #RRGGBB string, dropping alpha.
 */
package app.util;

import java.util.Arrays;

public final class ColorFormatter {

    public static final ColorFormatter instance = new ColorFormatter();

    private ColorFormatter() {
    }

    public final String formatRgbHex(final int colorInt) {
        // Drop the alpha channel, keep the RGB part
        final int masked = colorInt & 0x00FFFFFF;
        // %06X zero-pads to six hex digits: 0x80FF8800 gives "#FF8800" and 0xFF000001 gives
        // "#000001".
        final String format = "#%06X";
        final Object[] args = new Object[]{masked};
        final String result = String.format(format, Arrays.copyOf(args, 1));
        return result;
    }
}
