package radar.weather.amber.com.radar.weather.utils;

import android.content.Context;

/**
 * Sizes read from the system.
 */
public class DimenUtils {

    /**
     * The status bar height in pixels, 0 when the system gives none.
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
