package app.util;

import android.content.Context;

import com.google.android.material.elevation.SurfaceColors;

/**
 * Resolves the elevated surface colours (SURFACE_1, 2 and 4) for the given context.
 */
public final class SurfaceColorProvider {

    private final Context context;

    public SurfaceColorProvider(final Context context) {
        this.context = context;
    }

    /**
     * Each getter resolves through SurfaceColors on every call; nothing is cached here. The Compat
     * getters return the same roles as getSurface2Color and getSurface4Color.
     */
    public final int getSurface1Color() {
        return SurfaceColors.SURFACE_1.getColor(context);
    }

    public final int getSurface2Color() {
        return SurfaceColors.SURFACE_2.getColor(context);
    }

    public final int getSurface4Color() {
        return SurfaceColors.SURFACE_4.getColor(context);
    }

    // Same values as above under a different name
    public final int getSurface2ColorCompat() {
        return SurfaceColors.SURFACE_2.getColor(context);
    }

    public final int getSurface4ColorCompat() {
        return SurfaceColors.SURFACE_4.getColor(context);
    }
}
