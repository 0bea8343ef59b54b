package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;

/**
 * SKELETON: to be written (issue 6).
 */
public class HourlyView extends LinearLayout {

    public HourlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillData(List<HourlyWeather> hourlyWeathers, CurrentWeather currentWeather, ConfigData configData, int gmtOffset) {
    }
}
