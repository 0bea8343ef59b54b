package radar.weather.amber.com.radar.radarutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * SKELETON: to be written (issue 4).
 */
public class RadarScanView extends View {

    public RadarScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopScan() {
    }
}
