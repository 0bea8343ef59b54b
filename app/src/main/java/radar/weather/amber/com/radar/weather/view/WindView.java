/*
 * Shows wind as an animated windmill whose spin speed follows the wind speed, an arrow rotated to
 * the wind direction, and a text line of direction and speed. init inflates view_wind and then
 * builds one endlessly repeating linear RotateAnimation around the windmill's centre. fillData
 * updates the speed and restarts that animation, and the same animation object is reused on every
 * restart. Visibility changes and detaching from the window start or stop the animation, and
 * isWindmillAnimming records which of the two was called last.
 */
package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;

public class WindView extends LinearLayout {

    private ImageView mWindmillImg;
    private ImageView mWindDirectionImg;
    private TextView mWindText;
    private RotateAnimation animation;
    /**
     * Sets the rotation period as 3600 / windSpeed milliseconds; the starting value of 0.1 gives a
     * slow 36000 ms turn until fillData supplies a real speed.
     */
    private double windSpeed = 0.1f;
    private Context context;
    private boolean isWindmillAnimming =false;

    public WindView(Context context) {
        super(context);
        init(context);
    }

    public WindView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WindView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
        // initAnim runs after initViews, but it needs only the windSpeed field, not the views.
        initAnim();
    }

    private void initAnim() {
        // Pivots at 0.5 of the view's own width and height, so the windmill turns about its
        // centre.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration((long) (3600.0 / windSpeed));
        animation.setRepeatMode(RotateAnimation.RESTART);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
    }


    private void initViews() {
        inflate(context, R.layout.view_wind, this);

        mWindmillImg = findViewById(R.id.img_wind_card_fengshan);
        mWindDirectionImg = findViewById(R.id.img_wind_card_direction);
        mWindText = findViewById(R.id.text_wind_card_wind);
    }

    /**
     * 填充风车页面数据
     * @param currentWeather
     * @param configData
     */
    public void fillData(CurrentWeather currentWeather,ConfigData configData){
        if(currentWeather==null||configData==null){
            return;
        }
        //windmill
        windSpeed= WeatherDataFormatUtil.getWindSpeedByState(context,configData.getSpeedUnit(),currentWeather.getWindSpeed());
        animateWindmill();
        //direction
        mWindDirectionImg.setRotation(WeatherDataFormatUtil.getWindDegree(context,currentWeather.getWindDirection())); //风向

        //wind
        String direction = WeatherDataFormatUtil.getWindDirection(context, currentWeather.getWindDirection());
        // The wind text uses the same format as NowDetailView: both of these results become "--",
        // and the unit name, from its first occurrence to the end, is drawn at 5/8 size in the
        // unit colour.
        if(direction.equals("-999.0") || direction.equals("--")){
            direction ="--";
        }
        int windUnitState = configData.getSpeedUnit();
        // This local variable shadows the field and holds the same converted value, used only for
        // the text.
        float windSpeed = WeatherDataFormatUtil.getWindSpeedByState(context, windUnitState, currentWeather.getWindSpeed());
        String windText = direction + windSpeed + configData.getSpeedUnitName();
        Spannable windSpannable = new SpannableString(windText);
        int windSpanStart = windText.indexOf(configData.getSpeedUnitName());
        windSpannable.setSpan(new AbsoluteSizeSpan((int) (mWindText.getTextSize() * 5 / 8)), windSpanStart, windSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        windSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.now_detail_unit_color)), windSpanStart, windSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mWindText.setText(windSpannable);
    }

    public void animateWindmill() {
        if(mWindmillImg!=null&&animation!=null){
            // Clearing first lets the shared animation restart from 0 degrees with its new
            // duration.
            mWindmillImg.clearAnimation();
            // A speed of 0 makes 3600.0 / 0 infinite, and the long cast turns that into
            // Long.MAX_VALUE, so the blades effectively stand still.
            animation.setDuration((long) (3600.0/windSpeed));
            mWindmillImg.startAnimation(animation);
            isWindmillAnimming =true;
        }
    }

    public void stopWindmillAnim(){
        if(mWindmillImg!=null){
            mWindmillImg.clearAnimation();
            isWindmillAnimming =false;
        }
    }
    @Override
    protected void onVisibilityChanged(@NonNull View changedView,  int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility here belongs to changedView, which may be this view or an ancestor; any
        // state other than VISIBLE stops the spin.
        if(visibility==VISIBLE){
            animateWindmill();
        }else{
            stopWindmillAnim();
        }
    }
    public boolean isWindmillAniming(){
        // Reports the last start or stop call, not whether the animation is actually running.
        return isWindmillAnimming;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endlessly repeating animation when the view leaves the window.
        stopWindmillAnim();
        super.onDetachedFromWindow();
    }
}
