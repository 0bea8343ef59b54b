/*
 * Compact view that inflates its own layout and fills two texts from one index value passed to
 * setAqi: the number and its grade label.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

/**
 * Shows the air quality index and its grade; nothing until setAqi is called.
 */
public class AqiView extends LinearLayout {

    private TextView mValueText;
    private TextView mGradeText;

    /**
     * Inflating with this view as root attaches the layout's children directly, so the two texts
     * can only be found after inflate.
     */
    public AqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_aqi, this);
        mValueText = findViewById(R.id.text_aqi_value);
        mGradeText = findViewById(R.id.text_aqi_grade);
    }

    /**
     * The -999 "missing" value shows as "--" with no grade.
     */
    public void setAqi(int aqi) {
        // For example, 42 shows as "42" inside the aqi_value string; the grade is always looked up
        // from the raw number, -999 included.
        String value = aqi == CommonConstants.DEFAULT_INT_VALUE ? CommonConstants.DEFAULT_EMPTY_VALUE : String.valueOf(aqi);
        mValueText.setText(getResources().getString(R.string.aqi_value, value));
        mGradeText.setText(WeatherDataFormatUtil.getAqi(getContext(), aqi));
    }
}
