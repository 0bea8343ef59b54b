/*
 * Shows the headline current conditions: the present temperature with its unit, the condition
 * text, and the high, low and feels-like temperatures. Every constructor runs init, which inflates
 * view_now into this layout and looks up the five TextViews. fillData then converts each
 * temperature through WeatherDataFormatUtil using the temperature unit from ConfigData. The three
 * getters read back what fillData last wrote, for callers that need the shown text.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.utils.UnitUtils;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

/**
 * 展示当下的天气数据
 */


public class NowView extends RelativeLayout {

    private TextView mNowTempText;
    private TextView mConditionText;
    private TextView mHighTempText;
    private TextView mLowTempText;
    private TextView mFeelsText;
    /**
     * Stored so that fillData can resolve the unit name and the localized condition text.
     */
    private Context context;


    public NowView(Context context) {
        super(context);
        init(context);
    }

    public NowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.view_now, this);
        mNowTempText = findViewById(R.id.text_now_temp);
        mConditionText = findViewById(R.id.text_now_condition);
        mHighTempText = findViewById(R.id.text_now_high_temp);
        mLowTempText = findViewById(R.id.text_now_low_temp);
        mFeelsText = findViewById(R.id.text_now_feels_temp);
    }

    /**
     * 填充数据
     *
     * @param currentWeather
     * @param configData
     */
    public void fillData(CurrentWeather currentWeather, ConfigData configData) {
        // If either argument is null nothing is updated, so the fields keep their previous text.
        if ((currentWeather == null)||(configData==null)) {
            return;
        }
        // One unit state drives all four temperatures, so they stay consistent with each other.
        int tempState = configData.getTempUnit();
        //nowTemp
        String nowTempText = WeatherDataFormatUtil.getTempTypeByState(tempState, currentWeather.getTemp()) + UnitUtils.getTempUnitName(context,tempState);
        // Only the current temperature carries the unit name; high, low and feels-like are shown
        // as bare converted numbers.
        mNowTempText.setText(nowTempText);
        //condition
        mConditionText.setText(currentWeather.getCondition(context));
        //high
        String highTempText = WeatherDataFormatUtil.getTempTypeByState(tempState, currentWeather.getHighTemp());
        mHighTempText.setText(highTempText);
        //low
        String lowTempText = WeatherDataFormatUtil.getTempTypeByState(tempState, currentWeather.getLowTemp());
        mLowTempText.setText(lowTempText);
        //feels like
        String realFeelText = WeatherDataFormatUtil.getTempTypeByState(tempState, currentWeather.getRealFeel());
        mFeelsText.setText(realFeelText);
    }

    public String getCondition() {
        // Returns an empty string instead of null when the view was not found, so callers can use
        // the result directly.
        String text="";
        if(mConditionText !=null){
            text=mConditionText.getText().toString();
        }
        return text;
    }

    public String getHighTemp() {
        // This reads the displayed text, so the value is whatever fillData last set, or the
        // layout's initial text before any fill.
        String text="";
        if(mHighTempText !=null){
            text=mHighTempText.getText().toString();
        }
        return text;
    }

    public String getLowTemp() {
        String text="";
        if(mLowTempText !=null){
            text=mLowTempText.getText().toString();
        }
        return text;
    }
}
