/*
 * Scores colors by a value computed from their Lab coordinates and lazily builds three caches that
 * every other method shares. The first holds 361 points with the origin's chroma and tone at hues
 * 0 through 360. The second holds a score for each of those points plus the origin, and the third
 * holds the same points sorted by score. relativePosition rescales a score between the lowest and
 * the highest. sampleEvenly walks the hue circle to pick colors at equal steps of that rescaled
 * score and arranges them around the origin.
 */
package geometry;

import com.google.android.material.color.utilities.ColorUtils;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scores the origin and the points built for every whole latitude from 0 to 360, and picks points
 * spread evenly by their relative score.
 *
 * @see Hct
 * @see MathUtils
 */
public final class RadialSampler {
    private final Hct origin;
    /**
     * Each cache is filled on first use and then returned as it is. Nothing in this class clears
     * them and the origin is final, so results stay fixed for one instance.
     */
    private List circlePoints;
    private List sortedPoints;
    private Map scores;


    public RadialSampler(Hct geoPoint) {
        this.origin = geoPoint;
    }


    private Hct lowest() {
        return (Hct) sortPoints()
                .get(0);
    }

    private List buildCirclePoints() {
        List circlePoints = this.circlePoints;
        if (circlePoints != null) {
            return circlePoints;
        }
        List startPoints = new ArrayList();
        double angle = 0.0d;
        while (true) {
            if (angle <= 360.0d) {
                startPoints.add(Hct.from(angle, origin.getChroma(), origin.getTone()));
                angle += 1.0d;
            } else {
                List unmodifiableList = Collections.unmodifiableList(startPoints);
                this.circlePoints = unmodifiableList;
                return unmodifiableList;
            }
        }
    }

    private List sortPoints() {
        List sortedPoints = this.sortedPoints;
        if (sortedPoints != null) {
            return sortedPoints;
        }
        List all = new ArrayList(buildCirclePoints());
        all.add(origin);
        Collections.sort(all, Comparator.comparing(p -> (Double) buildScores().get(p), Double::compareTo));
        this.sortedPoints = all;
        return all;
    }

    private Map buildScores() {
        Map scores = this.scores;
        if (scores != null) {
            return scores;
        }
        List points = new ArrayList(buildCirclePoints());
        points.add(origin);
        Map values = new HashMap();
        for (Object item : points) {
            Hct point = (Hct) item;
            values.put(point, Double.valueOf(score(point)));
        }
        this.scores = values;
        return values;
    }


    private Hct highest() {
        List sorted = sortPoints();
        return (Hct) sorted.get(sorted.size() - 1);
    }

    /**
     * Takes the angle of the Lab (a, b) point in degrees and its distance raised to 1.07, then
     * returns -0.5 plus 0.02 times that weight times the cosine of the angle minus 50. For
     * example, an angle of 140 gives a cosine of 0, so the score is -0.5 whatever the distance.
     */
    public static double score(Hct geoPoint) {
        double[] coords = ColorUtils.labFromArgb(geoPoint.toInt());
        double phase = Math.toDegrees(Math.atan2(coords[2], coords[1]));
        double az = MathUtils.sanitizeDegreesDouble(phase);
        double radial = Math.pow(Math.hypot(coords[1], coords[2]), 1.07d);
        return -0.5d + (0.02d * radial * Math.cos(Math.toRadians(MathUtils.sanitizeDegreesDouble(az - 50.0d))));
    }

    /**
     * Maps a score to 0 for the lowest scored point and 1 for the highest, or returns 0.5 when
     * every score is equal. A point with no entry in the score map makes get return null, and the
     * unboxing then throws NullPointerException.
     */
    public double relativePosition(Hct geoPoint) {
        double upper = (Double) buildScores().get(highest());
        double lower = (Double) buildScores().get(lowest());
        double span = upper - lower;
        double value = (Double) buildScores().get(geoPoint) - lower;
        if (span == 0.0d) {
            return 0.5d;
        }
        return value / span;
    }

    /**
     * Walks the circle from the origin's latitude, collects anchorIndex points at equal steps of
     * relative score and returns targetCount of them arranged around the origin.
     */
    public List sampleEvenly(int targetCount, int anchorIndex) {
        // Rounding picks the circle point at the nearest whole degree. A hue that rounds to 360
        // still has an entry, because the circle holds 361 points.
        int start = (int) Math.round(origin.getHue());
        Hct first = (Hct) buildCirclePoints().get(start);
        double prev = relativePosition(first);
        double total = 0.0d;
        List picked = new ArrayList();
        picked.add(first);
        // This first pass sums the absolute change in relative position over a full turn. step
        // later splits that total into anchorIndex equal parts.
        for (int i = 0; i < 360; i++) {
            int idx = MathUtils.sanitizeDegreesInt(start + i);
            double current = relativePosition((Hct) buildCirclePoints().get(idx));
            total += Math.abs(current - prev);
            prev = current;
        }
        double step = total / anchorIndex;
        Hct sample = first;
        double accrued = 0.0d;
        double last = relativePosition(first);
        int i2 = 1;
        while (true) {
            if (picked.size() >= anchorIndex) {
                break;
            }
            int index = MathUtils.sanitizeDegreesInt(start + i2);
            sample = (Hct) buildCirclePoints().get(index);
            double curr = relativePosition(sample);
            accrued += Math.abs(curr - last);
            int j = 1;
            // A sample is added once the distance walked reaches picked.size() times step. After
            // 360 steps, the last sample fills the list up to anchorIndex.
            boolean exceeded = accrued >= ((double) picked.size()) * step;
            while (exceeded && picked.size() < anchorIndex) {
                picked.add(sample);
                exceeded = accrued >= ((double) (picked.size() + j)) * step;
                j++;
            }
            int i3 = i2 + 1;
            i2 = i3;
            if (i3 > 360) {
                while (picked.size() < anchorIndex) {
                    picked.add(sample);
                }
            } else {
                last = curr;
            }
        }
        List out = new ArrayList();
        out.add(origin);
        // The origin goes in the middle. Before it come half entries taken backwards from the end
        // of picked; after it come entries from index 1 on, with indices wrapping modulo
        // picked.size(). For example, targetCount 5 gives half 2 and the list picked[size-2],
        // picked[size-1], origin, picked[1], picked[2]. Any targetCount below 1 still yields just
        // the origin.
        int half = (int) Math.floor((((double) targetCount) - 1.0d) / 2.0d);
        for (int k = 1; k < half + 1; k++) {
            int back = 0 - k;
            while (back < 0) {
                back += picked.size();
            }
            if (back >= picked.size()) {
                back %= picked.size();
            }
            out.add(0, (Hct) picked.get(back));
        }
        int y = targetCount - half;
        for (int k2 = 1; k2 < y; k2++) {
            int front = k2;
            while (front < 0) {
                front += picked.size();
            }
            if (front >= picked.size()) {
                front %= picked.size();
            }
            out.add((Hct) picked.get(front));
        }
        return out;
    }
}
