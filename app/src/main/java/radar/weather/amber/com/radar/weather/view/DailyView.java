package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;

/**
 * SKELETON: to be written (issue 6).
 */
public class DailyView extends LinearLayout {

    public DailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillData(List<DailyWeather> dailyWeathers, ConfigData configData) {
    }
}
