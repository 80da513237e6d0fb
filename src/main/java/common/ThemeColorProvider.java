package common;

import android.content.Context;
import android.graphics.Color;

import com.beltalia.michael.qrtools.R;
import com.google.android.material.color.MaterialColors;

/**
 * Reads colours of the current theme.
 */
public final class ThemeColorProvider {
    private final Context context;

    public ThemeColorProvider(Context context) {
        this.context = context;
    }

    /** The theme's colorPrimary. */
    public int getPrimaryColor() {
        return MaterialColors.getColor(context, R.attr.colorPrimary, Color.BLACK);
    }

    /** The theme's surface container colour, behind grouped content. */
    public int getColor() {
        return MaterialColors.getColor(context, R.attr.colorSurfaceContainer, Color.WHITE);
    }
}
