package app.barcode;

/**
 * Encapsulates geographic location information.
 * This class represents a geographic point with labeled coordinates.
 *
 * @property label A user-friendly name or description of the location
 * @property longitude Longitude coordinate
 * @property latitude Latitude coordinate
 */
public final class GeoLocation {


    /**
     * The label starts null and both coordinates start at 0.0. The setters store values without
     * range checks.
     */
    private String label;
    private double longitude;
    private double latitude;

    public String getLabel() {
        return label;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }


    public void setLabel(String label){
        this.label = label;
    }
    public void setLongitude(double longitutde){
        this.longitude = longitutde;
    }
    public void setLatitude(double latitude){
        this.latitude = latitude;
    }
}
