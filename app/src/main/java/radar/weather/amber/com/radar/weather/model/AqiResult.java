/*
 * Gson target for an air-quality response: a status string and a nested AqiData.
 */
package radar.weather.amber.com.radar.weather.model;

import com.google.gson.annotations.SerializedName;

import radar.weather.amber.com.radar.weather.model.entity.AqiData;

public class AqiResult {

    @SerializedName("status")
    private String status;
    /**
     * Null when the JSON has no "data" key, so check it before reading the AQI value.
     */
    @SerializedName("data")
    private AqiData aqiData;

    public AqiData getAqiData() {
        return aqiData;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "AqiResult{" +
                "status='" + status + '\'' +
                ", aqiData=" + aqiData +
                '}';
    }
}
