/*
 * Holds one located position. The constructor sets the latitude, longitude and city name, no shown
 * method changes them afterwards, and the getters only return the stored values.
 */
package radar.weather.amber.com.radar.location;

/**
 * A located position and the city name found for it.
 */
public class AmberLocation {

    private double latitude;
    private double longitude;
    private String cityName;

    public AmberLocation(double latitude, double longitude, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCityName() {
        return cityName;
    }
}
