package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.utils.IconLoader;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

/**
 * One row per hour from the location's current hour: hour, day or night icon and temperature.
 */
public class HourlyView extends LinearLayout {

    public HourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The location's "now" as a wall-clock time read in the device's time zone, the same terms as
     * the stored getTimeMills(). gmtOffset is in milliseconds; -999 means the device's own.
     */
    static Calendar getLocationNow(int gmtOffset) {
        long now = System.currentTimeMillis();
        int deviceOffset = TimeZone.getDefault().getOffset(now);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now + (gmtOffset == CommonConstants.DEFAULT_INT_VALUE ? deviceOffset : gmtOffset) - deviceOffset);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Adds a row of the shared row layout: name, icon and temperature text.
     */
    static void addRow(LinearLayout parent, String name, int iconResId, String temp) {
        View row = inflate(parent.getContext(), R.layout.view_weather_row, null);
        ((TextView) row.findViewById(R.id.text_row_name)).setText(name);
        ((ImageView) row.findViewById(R.id.img_row_icon)).setImageResource(iconResId);
        ((TextView) row.findViewById(R.id.text_row_temp)).setText(temp);
        parent.addView(row);
    }

    /**
     * Sunrise and sunset of currentWeather are milliseconds after the location's midnight; an
     * hour counts as day from sunrise until sunset. Null input leaves the previous rows.
     */
    public void fillData(List<HourlyWeather> hourlyWeathers, CurrentWeather currentWeather, ConfigData configData, int gmtOffset) {
        if (hourlyWeathers == null || currentWeather == null || configData == null) {
            return;
        }
        removeAllViews();
        long currentHour = getLocationNow(gmtOffset).getTimeInMillis();
        SimpleDateFormat formatter = new SimpleDateFormat((configData.isClock24Formate() ? "HH:mm" : "hh:mmaa"), Locale.US);
        Calendar calendar = Calendar.getInstance();
        for (HourlyWeather hourly : hourlyWeathers) {
            if (hourly.getTimeMills() < currentHour) {
                continue;
            }
            calendar.setTimeInMillis(hourly.getTimeMills());
            long dayMills = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 * 1000L;
            boolean isLight = dayMills >= currentWeather.getSunrise() && dayMills < currentWeather.getSunset();
            addRow(this, hourly.getHourName(formatter), IconLoader.getIconResId(hourly.getIconId(), isLight),
                    WeatherDataFormatUtil.getTempTypeByState(configData.getTempUnit(), hourly.getTemp()));
        }
    }
}
