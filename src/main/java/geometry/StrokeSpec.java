/*
 * Immutable value that keeps two DynamicColor values, a double, a TonePolarity and a boolean
 * exactly as passed to the constructor and returns each through a getter, with no checks or
 * defaults.
 */
package geometry;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.TonePolarity;

/**
 * Immutable holder of a start and end coordinate, a radius, a palette and a looped flag.
 *
 * @see TonePolarity
 */
public final class StrokeSpec {
    private final double radius;
    private final TonePolarity palette;
    private final DynamicColor end;
    private final boolean looped;
    private final DynamicColor start;

    /**
     * The first DynamicColor argument becomes the start and the second the end, so swapping them
     * at a call site swaps what getStart and getEnd return.
     */
    public StrokeSpec(DynamicColor coordinate, DynamicColor coordinate2, double d, TonePolarity palette, boolean z) {
        this.start = coordinate;
        this.end = coordinate2;
        this.radius = d;
        this.palette = palette;
        this.looped = z;
    }

    public double getRadius() {
        return this.radius;
    }

    public TonePolarity getPalette() {
        return this.palette;
    }

    public DynamicColor getStart() {
        return this.start;
    }

    public DynamicColor getEnd() {
        return this.end;
    }

    public boolean isLooped() {
        return this.looped;
    }
}
