/*
 * Shows the secondary readings of the current weather: wind, humidity, visibility, pressure, UV
 * and sunrise/sunset, all in one inflated layout. Each constructor goes through init, which stores
 * the context and inflates view_now_detail so that the seven TextViews are looked up once. Callers
 * then pass a CurrentWeather and a ConfigData to fillData. It converts each value into the
 * configured unit through WeatherDataFormatUtil and writes it out. Unit suffixes and AM/PM markers
 * are drawn at five-eighths of the field's text size in now_detail_unit_color, so the number
 * stands out from its unit.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.utils.DateUtils;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

/**
 * NowDetailView用于显示当前天气当下以外的一些详细数据
 */

public class NowDetailView extends LinearLayout {

    /**
     * Handles to the layout's value fields, found once in initViews and rewritten on every
     * fillData call.
     */
    private TextView mWindText;
    private TextView mHumidityText;
    private TextView mVisibilityText;
    private TextView mPressureText;
    private TextView mUvText;
    private TextView mSunText;
    private TextView mSunDescText;
    /**
     * Kept because inflation and the formatting utilities need a Context after construction.
     */
    private Context context;

    public NowDetailView(Context context) {
        super(context);
        init(context);
    }

    public NowDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NowDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children here, so the findViewById
        // calls below resolve against them; it must run before those lookups.
        inflate(context, R.layout.view_now_detail, this);

        mWindText = findViewById(R.id.text_now_detail_wind);
        mHumidityText = findViewById(R.id.text_now_detail_humidity);
        mVisibilityText = findViewById(R.id.text_now_detail_visibility);
        mPressureText = findViewById(R.id.text_now_detail_pressure);
        mUvText = findViewById(R.id.text_now_detail_uv);
        mSunText = findViewById(R.id.text_now_detail_sun);
        mSunDescText = findViewById(R.id.text_now_detail_sun_desc);
        // The caption is fixed text, the localized sunrise and sunset labels joined by a slash, so
        // it is set once here rather than in fillData.
        mSunDescText.setText(getResources().getString(R.string.sunrise)+"/"+getResources().getString(R.string.sunset));
    }

    public void fillData(CurrentWeather currentWeather, ConfigData configData) {
        // If either argument is null, every field keeps the text it had before.
        if ((currentWeather == null)||(configData==null)) {
            return;
        }
        //wind

        String direction = WeatherDataFormatUtil.getWindDirection(context, currentWeather.getWindDirection());
        // Both of these direction results are shown as the plain placeholder "--".
        if(direction.equals("-999.0") || direction.equals("--")){
            direction ="--";
        }
        int windUnitState = configData.getSpeedUnit();
        float windSpeed = WeatherDataFormatUtil.getWindSpeedByState(context, windUnitState, currentWeather.getWindSpeed());
        // Direction, speed and unit are joined with no separator; for example a direction "N",
        // speed 12.5 and unit name "km/h" give "N12.5km/h".
        String windText = direction + windSpeed + configData.getSpeedUnitName();
        Spannable windSpannable = new SpannableString(windText);
        // indexOf finds the first occurrence of the unit name, and the styled range runs from
        // there to the end of the string; in the example above it covers "km/h" from index 5.
        int windSpanStart = windText.indexOf(configData.getSpeedUnitName());
        // AbsoluteSizeSpan takes pixels, so with a 40 px field size the unit is drawn at 40*5/8 =
        // 25 px.
        windSpannable.setSpan(new AbsoluteSizeSpan((int) (mWindText.getTextSize() * 5 / 8)), windSpanStart, windSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        windSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), windSpanStart, windSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWindText.setText(windSpannable);

        //humidity
        String humidityText = currentWeather.getHumidityWithPercent();
        Spannable humiditySpannable = new SpannableString(humidityText);
        // Only the last character is shrunk and recoloured, for example the "%" of "80%" at
        // indices 2 to 3.
        humiditySpannable.setSpan(new AbsoluteSizeSpan((int) (mHumidityText.getTextSize() * 5 / 8)), humiditySpannable.length() - 1, humiditySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        humiditySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), humiditySpannable.length() - 1, humiditySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHumidityText.setText(humiditySpannable);
        //visibility

        String visibilityText = WeatherDataFormatUtil.getDistanceByState(configData.getVisibilityUnit(), currentWeather.getVisibility()) + configData.getVisibilityUnitName();
        // Visibility follows the same number-then-unit pattern as wind, with the unit name styled
        // from its first occurrence to the end.
        Spannable visibilitySpannable = new SpannableString(visibilityText);
        int visibilitySpanStart = visibilityText.indexOf(configData.getVisibilityUnitName());
        visibilitySpannable.setSpan(new AbsoluteSizeSpan((int) (mVisibilityText.getTextSize() * 5 / 8)), visibilitySpanStart, visibilitySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        visibilitySpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), visibilitySpanStart, visibilitySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVisibilityText.setText(visibilitySpannable);

        //pressure

        String pressureText = WeatherDataFormatUtil.getPressureByState(context, configData.getPressureUnit(), currentWeather.getPressure()) + configData.getPressureUnitName();
        Spannable pressureSpannable = new SpannableString(pressureText);
        // The pressure unit is found by its first occurrence, so the styled range runs from the
        // unit name through the end.
        int pressureSpanStart = pressureText.indexOf(configData.getPressureUnitName());
        pressureSpannable.setSpan(new AbsoluteSizeSpan((int) (mPressureText.getTextSize() * 5 / 8)), pressureSpanStart, pressureSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pressureSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), pressureSpanStart, pressureSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPressureText.setText(pressureSpannable);


        //UV
        String uvText = WeatherDataFormatUtil.getUVType(context, currentWeather.getUv());
        // The UV type text is shown without any span styling.
        mUvText.setText(uvText);

        //sun
        SimpleDateFormat formatter = new SimpleDateFormat((configData.isClock24Formate() ? "HH:mm" : "hh:mmaa"), Locale.US);
        // Sunrise and sunset are added to the start of today as millisecond offsets before
        // formatting, so each one is rendered as a clock time on today's date.
        long dayStartInMill = DateUtils.getTodayStartMills();
        // Locale.US keeps the markers as Latin AM/PM, and upper-casing matches the indexOf
        // searches below; for example "06:12AM/07:45PM" in 12-hour mode.
        String sunriseText = formatter.format(dayStartInMill + currentWeather.getSunrise()).toUpperCase() + "/" + formatter.format(dayStartInMill + currentWeather.getSunset()).toUpperCase();
        Spannable sunText = new SpannableString(sunriseText);
        int amTextStart = sunriseText.indexOf("AM");
        int pmTextStart = sunriseText.indexOf("PM");
        // Styling is applied only when both markers are present: in the example, AM sits at index
        // 5 and PM at index 13, and each span is two characters long. A 24-hour string such as
        // "06:12/19:45", or one where both times share the same marker, is shown unstyled.
        if (amTextStart >= 0 && pmTextStart >= 0) {
            sunText.setSpan(new AbsoluteSizeSpan((int) (mSunText.getTextSize() * 5 / 8)), amTextStart, amTextStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), amTextStart, amTextStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunText.setSpan(new AbsoluteSizeSpan((int) (mSunText.getTextSize() * 5 / 8)), pmTextStart, pmTextStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sunText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), pmTextStart, pmTextStart + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSunText.setText(sunText);
        } else {
            mSunText.setText(sunriseText);
        }
    }


}
