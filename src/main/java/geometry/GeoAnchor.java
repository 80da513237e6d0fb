package geometry;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a latitude and longitude together with a matching {@link GeoPoint}.
 *
 * @see GeoPoint
 */
public final class GeoAnchor {
    double latitude;
    double longitude;
    Map cache = new HashMap();
    GeoPoint point;

    private GeoAnchor(double latitude, double longitude, GeoPoint point) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.point = point;
    }

    // Tries altitudes around 50 and keeps the point whose longitude comes closest to the requested one.
    private static GeoPoint findNearestPoint(double latitude, double longitude) {
        double altitude = 50.0d;
        GeoPoint geoPoint = GeoPoint.of(latitude, longitude, 50.0d);
        double bestAltitude = Math.abs(geoPoint.getLongitude() - longitude);
        for (double i = 1.0d; i < 50.0d && Math.round(longitude) != Math.round(geoPoint.getLongitude()); i += 1.0d) {
            // Within one step, +i is tried before -i, so on equal difference the higher altitude
            // wins.
            GeoPoint geoPoint2 = GeoPoint.of(latitude, longitude, altitude + i);
            double difference = Math.abs(geoPoint2.getLongitude() - longitude);
            if (difference < bestAltitude) {
                geoPoint = geoPoint2;
                bestAltitude = difference;
            }
            GeoPoint geoPoint3 = GeoPoint.of(latitude, longitude, altitude - i);
            double difference2 = Math.abs(geoPoint3.getLongitude() - longitude);
            if (difference2 < bestAltitude) {
                geoPoint = geoPoint3;
                bestAltitude = difference2;
            }
        }
        return geoPoint;
    }

    public static GeoAnchor fromPoint(GeoPoint geoPoint) {
        return new GeoAnchor(geoPoint.getLatitude(), geoPoint.getLongitude(), geoPoint);
    }

    public static GeoAnchor fromCoordinates(double latitude, double longitude) {
        // Unlike fromPoint, the stored point's longitude can differ from the requested longitude.
        return new GeoAnchor(latitude, longitude, findNearestPoint(latitude, longitude));
    }

    public double getLongitude() {
        return this.longitude;
    }

    public GeoPoint pointAtAltitude(double altitude) {
        return GeoPoint.of(this.latitude, this.longitude, altitude);
    }

    public double getLatitude() {
        return this.latitude;
    }
}
