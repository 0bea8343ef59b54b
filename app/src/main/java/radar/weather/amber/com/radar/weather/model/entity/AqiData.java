/*
 * Holds the air quality index parsed from the "aqi" key.
 */
package radar.weather.amber.com.radar.weather.model.entity;

import com.google.gson.annotations.SerializedName;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;

public class AqiData {


    /**
     * Starts at -999 and keeps that value when the JSON lacks "aqi", since Gson uses the no-arg
     * constructor and the initializer runs.
     */
    @SerializedName("aqi")
    private int aqiValue = CommonConstants.DEFAULT_INT_VALUE;

    public int getAqiValue() {
        return aqiValue;
    }

    public void setAqiValue(int aqiValue) {
        this.aqiValue = aqiValue;
    }

    @Override
    public String toString() {
        return "AqiData{" +
                "aqiValue=" + aqiValue +
                '}';
    }
}
