package app.util;

import android.content.Context;

import com.google.android.material.elevation.SurfaceColors;

/**
 * Resolves surface values for the given context.
 */
public final class SurfaceSizes {

    private final Context context;

    public SurfaceSizes(final Context context) {
        this.context = context;
    }

    /**
     * Each getter resolves through SurfaceColors on every call; nothing is cached here. The Compat
     * getters return the same roles as getSurface2Size and getSurface4Size.
     */
    public final int getSurface1Size() {
        return SurfaceColors.SURFACE_1.getColor(context);
    }

    public final int getSurface2Size() {
        return SurfaceColors.SURFACE_2.getColor(context);
    }

    public final int getSurface4Size() {
        return SurfaceColors.SURFACE_4.getColor(context);
    }

    // Same values as above under a different name
    public final int getSurface2SizeCompat() {
        return SurfaceColors.SURFACE_2.getColor(context);
    }

    public final int getSurface4SizeCompat() {
        return SurfaceColors.SURFACE_4.getColor(context);
    }
}
