package radar.weather.amber.com.radar.radarutils;

import android.content.Context;

/**
 * SKELETON: to be written (issue 4).
 */
public class ToolUtils {

    public static String getNewUserNetworkStatus(Context context) {
        return "none";
    }
}
