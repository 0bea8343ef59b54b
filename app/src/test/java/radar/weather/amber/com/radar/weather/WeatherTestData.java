/*
 * Writes one fixed weather set to the database through WeatherDBManager: a location, a current
 * reading, three hourly rows and eleven daily rows, all under weather data id 1. Every time is
 * derived from the clock, so the rows sit around the location's current hour and day. store sets
 * the static hour field, so tests must call it before reading hour. text reads the shown text of a
 * TextView found by id under a view.
 */
package radar.weather.amber.com.radar.weather;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.TimeZone;

import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;

/** Stores weather for location 1, three hours ahead of the device, as the weather service would. */
class WeatherTestData {
    static final String ACTION = "radar.weather.amber.com.radar.weather.service.action.";
    /**
     * One hour in milliseconds; the offsets and hourly times below are counted in it.
     */
    static final long HOUR = 3600000L;
    /** The location's current hour of day. */
    static int hour;

    static void store(Context context) {
        WeatherDBManager db = WeatherDBManager.getInstance(context);
        long now = System.currentTimeMillis();
        // The offset is the device's offset now plus three hours: a device at UTC+1 gives
        // 3,600,000 + 10,800,000 = 14,400,000 ms.
        db.insertLocation(new Location(1L, 52.5, 13.4, "DE", "BE", "Berlin", "", "Berlin", "Berlin",
                TimeZone.getDefault().getOffset(now) + (int) (3 * HOUR)));
        Calendar cal = Calendar.getInstance();
        // The device-zone calendar moved three hours ahead reads the location's clock. With
        // minutes and smaller fields zeroed, it marks the start of that hour: device 14:37 gives
        // 17:00 and hour 17.
        cal.setTimeInMillis(now + 3 * HOUR);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        // Two time arguments are the current hour and half an hour after it, as hour counts in
        // milliseconds. Hour 17 gives 61,200,000 and 63,000,000.
        CurrentWeather current = new CurrentWeather(null, 1, "d200", 1, 20, "N", 1.55f, 1013, 10000, 18, 60,
                10, 4, 42, now, hour * HOUR, hour * HOUR + HOUR / 2, 25, 15);
        db.insertCurrentWeather(current);
        // Hours -1, 0 and 1 from the location's current hour, at 19, 20 and 21 degrees.
        for (int k = -1; k <= 1; k++) {
            HourlyWeather hourly = new HourlyWeather();
            hourly.setWeatherDataId(1);
            hourly.setIconId(1);
            hourly.setTemp(20 + k);
            // cal still holds the start of the current hour, so the rows fall exactly one hour
            // apart around it.
            hourly.setTimeMills(cal.getTimeInMillis() + k * HOUR);
            db.insertHourlyWeather(hourly);
        }
        // Days -1 to 9 from the location's today, day d with high 10+d and low d.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        // After midnight is set, stepping back one day gives yesterday, which is the first of the
        // eleven days.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        for (int d = -1; d <= 9; d++) {
            DailyWeather daily = new DailyWeather();
            daily.setWeatherDataId(1);
            daily.setIconId(1);
            daily.setHighTemp(10 + d);
            daily.setLowTemp(d);
            daily.setTimeMills(cal.getTimeInMillis());
            db.insertDailyWeather(daily);
            // The calendar advances only after each insert, so every row gets its own day.
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * findViewById gives null for an unknown id, which makes getText throw. A view that is not a
     * TextView fails the cast.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
