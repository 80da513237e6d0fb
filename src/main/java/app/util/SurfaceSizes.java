package app.util;

import android.content.Context;

import theme.ColorRole;

/**
 * Resolves surface values for the given context.
 */
public final class SurfaceSizes {

    private final Context context;

    public SurfaceSizes(final Context context) {
        this.context = context;
    }

    /**
     * Each getter resolves through ColorRole on every call; nothing is cached here. The Compat
     * getters return the same roles as getSurface2Size and getSurface4Size.
     */
    public final int getSurface1Size() {
        return ColorRole.SURFACE_1.getColor(context);
    }

    public final int getSurface2Size() {
        return ColorRole.SURFACE_2.getColor(context);
    }

    public final int getSurface4Size() {
        return ColorRole.SURFACE_4.getColor(context);
    }

    // Same values as above under a different name
    public final int getSurface2SizeCompat() {
        return ColorRole.SURFACE_2.getColor(context);
    }

    public final int getSurface4SizeCompat() {
        return ColorRole.SURFACE_4.getColor(context);
    }
}
