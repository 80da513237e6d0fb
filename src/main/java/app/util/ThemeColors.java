package app.util;

import android.content.Context;
import android.graphics.Color;

import com.beltalia.michael.qrtools.R;
import com.google.android.material.color.MaterialColors;

/**
 * Colours of the current theme for surfaces that the layouts tint at run time.
 */
public final class ThemeColors {
    private final Context context;

    public ThemeColors(Context context) {
        this.context = context;
    }

    /** The theme's colorSecondaryContainer, behind the generator's text input. */
    public int getAccentColor() {
        return MaterialColors.getColor(context, R.attr.colorSecondaryContainer, Color.LTGRAY);
    }

    /** The theme's colorSurfaceVariant, behind the foreground colour palette. */
    public int getPaletteBackgroundColor() {
        return MaterialColors.getColor(context, R.attr.colorSurfaceVariant, Color.LTGRAY);
    }
}
