package geometry;

/**
 * Immutable holder of a start and end coordinate, a radius, a palette and a looped flag.
 *
 * @see Palette
 */
public final class StrokeSpec {
    private final double radius;
    private final Palette palette;
    private final Coordinate end;
    private final boolean looped;
    private final Coordinate start;

    /**
     * The fields are set only here, in the order start, end, radius, palette, looped; nothing
     * changes them afterwards.
     */
    public StrokeSpec(Coordinate coordinate, Coordinate coordinate2, double d, Palette palette, boolean z) {
        this.start = coordinate;
        this.end = coordinate2;
        this.radius = d;
        this.palette = palette;
        this.looped = z;
    }

    public double getRadius() {
        return this.radius;
    }

    public Palette getPalette() {
        return this.palette;
    }

    public Coordinate getStart() {
        return this.start;
    }

    public Coordinate getEnd() {
        return this.end;
    }

    public boolean isLooped() {
        return this.looped;
    }
}
