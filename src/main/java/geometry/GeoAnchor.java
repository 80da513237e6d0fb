/*
 * Pairs a hue, kept in latitude, and a chroma, kept in longitude, with an Hct built from them.
 * fromCoordinates searches tones for the Hct whose actual chroma best matches the requested one,
 * while fromPoint reads both values off an existing Hct and keeps it. pointAtAltitude always
 * builds a fresh Hct at any tone from the stored pair and leaves the stored point untouched.
 */
package geometry;

import com.google.android.material.color.utilities.Hct;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a latitude and longitude together with a matching {@link Hct}.
 *
 * @see Hct
 */
public final class GeoAnchor {
    double latitude;
    double longitude;
    Map cache = new HashMap();
    Hct point;

    private GeoAnchor(double latitude, double longitude, Hct point) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.point = point;
    }

    // Tries altitudes around 50 and keeps the point whose longitude comes closest to the requested one.
    private static Hct findNearestPoint(double latitude, double longitude) {
        double altitude = 50.0d;
        Hct geoPoint = Hct.from(latitude, longitude, 50.0d);
        double bestAltitude = Math.abs(geoPoint.getChroma() - longitude);
        // Tries tones 51 and 49, then 52 and 48, and so on out to 99 and 1, stopping early once
        // the best chroma rounds to the same whole number as the request. Because both comparisons
        // are strict, a later candidate must be strictly closer to replace the best. For example,
        // if a request of 30 yields chroma 30.4 at tone 50, the loop never runs and tone 50 is
        // returned.
        for (double i = 1.0d; i < 50.0d && Math.round(longitude) != Math.round(geoPoint.getChroma()); i += 1.0d) {
            Hct geoPoint2 = Hct.from(latitude, longitude, altitude + i);
            double difference = Math.abs(geoPoint2.getChroma() - longitude);
            if (difference < bestAltitude) {
                geoPoint = geoPoint2;
                bestAltitude = difference;
            }
            Hct geoPoint3 = Hct.from(latitude, longitude, altitude - i);
            double difference2 = Math.abs(geoPoint3.getChroma() - longitude);
            if (difference2 < bestAltitude) {
                geoPoint = geoPoint3;
                bestAltitude = difference2;
            }
        }
        return geoPoint;
    }

    public static GeoAnchor fromPoint(Hct geoPoint) {
        // The given point is kept as is, with no tone search; its hue becomes latitude and its
        // chroma becomes longitude.
        return new GeoAnchor(geoPoint.getHue(), geoPoint.getChroma(), geoPoint);
    }

    public static GeoAnchor fromCoordinates(double latitude, double longitude) {
        return new GeoAnchor(latitude, longitude, findNearestPoint(latitude, longitude));
    }

    public double getLongitude() {
        return this.longitude;
    }

    public Hct pointAtAltitude(double altitude) {
        return Hct.from(this.latitude, this.longitude, altitude);
    }

    public double getLatitude() {
        return this.latitude;
    }
}
