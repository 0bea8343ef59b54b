/*
 * Gson target for the location part of the weather response, holding only its time-zone offset,
 * which keeps -999 when "tz" is absent.
 */
package radar.weather.amber.com.radar.weather.model.entity;

import com.google.gson.annotations.SerializedName;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;

/**
 * The "loc" part of the weather response.
 */
public class LocationInWeather {

    //时区偏移，秒
    @SerializedName("tz")
    private int timeZoneOffset = CommonConstants.DEFAULT_INT_VALUE;

    /**
     * Per the field's note, this is in seconds.
     */
    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }
}
