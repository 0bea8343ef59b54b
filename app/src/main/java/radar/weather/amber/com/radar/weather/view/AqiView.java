package radar.weather.amber.com.radar.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * SKELETON: to be written (issue 6).
 */
public class AqiView extends LinearLayout {

    public AqiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAqi(int aqi) {
    }
}
