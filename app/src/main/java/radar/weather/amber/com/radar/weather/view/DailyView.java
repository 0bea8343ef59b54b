/*
 * Rebuilds a vertical list of day rows each time fillData runs. It finds the location that owns
 * the days and computes that location's midnights for today, tomorrow and the day after. It then
 * filters and caps the days and passes each one to HourlyView's shared row builder.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.utils.IconLoader;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

/**
 * One row per day from the location's today, at most CommonConstants.MAX_SHOW_DAYS: day name,
 * icon and high/low. Tomorrow's row is left out while the tomorrow-weather setting is off.
 */
public class DailyView extends LinearLayout {

    public DailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The days' location gives today through its GMT offset. Null input leaves the previous rows.
     */
    public void fillData(List<DailyWeather> dailyWeathers, ConfigData configData) {
        // Returning before removeAllViews keeps the old rows, whereas an empty list clears them
        // and shows nothing.
        if (dailyWeathers == null || configData == null) {
            return;
        }
        removeAllViews();
        if (dailyWeathers.isEmpty()) {
            return;
        }
        // Only the first day's weatherDataId is looked up, so every day in the list is treated as
        // belonging to that location; with no stored location the device's own offset is used.
        Location location = WeatherDBManager.getInstance(getContext()).queryLocationByKey(dailyWeathers.get(0).getWeatherDataId());
        Calendar calendar = HourlyView.getLocationNow(location == null ? CommonConstants.DEFAULT_INT_VALUE : location.getGmtOffset());
        // getLocationNow already zeroed minutes, seconds and milliseconds, so setting the hour
        // gives local midnight. The two one-day steps then give, for example, Mon 00:00, Tue 00:00
        // and Wed 00:00, making tomorrow the range [Tue 00:00, Wed 00:00).
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long todayStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long tomorrowStart = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long afterTomorrowStart = calendar.getTimeInMillis();
        boolean showTomorrow = Preferences.readShowTomorrowWeather(getContext());
        SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.US);
        int tempUnit = configData.getTempUnit();
        for (DailyWeather daily : dailyWeathers) {
            long time = daily.getTimeMills();
            // The cap counts rows already added, so past days and a hidden tomorrow don't use up
            // slots. Once MAX_SHOW_DAYS rows exist, the loop keeps running but skips every
            // remaining day.
            if (getChildCount() >= CommonConstants.MAX_SHOW_DAYS || time < todayStart
                    || (!showTomorrow && time >= tomorrowStart && time < afterTomorrowStart)) {
                continue;
            }
            // Day names use the Locale.US "EEE" formatter, for example "Mon". The high and low are
            // each converted to the configured unit and joined as high/low.
            HourlyView.addRow(this, daily.getDateName(formatter), IconLoader.getIconResId(daily.getIconId(), true),
                    WeatherDataFormatUtil.getTempTypeByState(tempUnit, daily.getHighTemp()) + "/"
                            + WeatherDataFormatUtil.getTempTypeByState(tempUnit, daily.getLowTemp()));
        }
    }
}
