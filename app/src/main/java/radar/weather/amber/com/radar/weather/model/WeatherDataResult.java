/*
 * Gson target for one weather response, mapping short JSON keys onto the current conditions,
 * location, hourly and daily forecast lists, update time and status. No setters exist, so every
 * value here comes from deserialization and callers only read it.
 */
package radar.weather.amber.com.radar.weather.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.LocationInWeather;

public class WeatherDataResult {

    public WeatherDataResult() {

    }

    @SerializedName("cc")
    private CurrentWeather currentWeather;
    @SerializedName("loc")
    private LocationInWeather locationInWeather;

    /**
     * Either forecast list is null when its key is missing from the response.
     */
    @SerializedName("fch")
    private List<HourlyWeather> hourlyWeathers;
    @SerializedName("fcd")
    private List<DailyWeather> dailyWeathers;

    /**
     * Held as a double, unlike the long updateMills in CurrentWeather, so it must be converted
     * before being stored there.
     */
    @SerializedName("update")
    private double updateMills;

    //返回值状态
    @SerializedName("status")
    private String status;

    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public LocationInWeather getLocationInWeather() {
        return locationInWeather;
    }

    public List<HourlyWeather> getHourlyWeathers() {
        return hourlyWeathers;
    }

    public List<DailyWeather> getDailyWeathers() {
        return dailyWeathers;
    }

    public double getUpdateMills() {
        return updateMills;
    }

    public String getStatus() {
        return status;
    }


}
