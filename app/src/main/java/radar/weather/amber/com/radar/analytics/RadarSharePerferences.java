/*
 * Keeps one radar open counter in a private preferences file so it survives restarts; callers read
 * it, change it themselves and write it back, since nothing here increments it.
 */
package radar.weather.amber.com.radar.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public class RadarSharePerferences {

    /**
     * preferences name
     */
    private static final String RADAR_SP_NAME = "radar_share";
    private static final String RADAR_OPEN_COUNT = "radar_open_count";

    /**
     * 获取雷达打开次数
     *
     * @return 打开次数，默认为1
     */
    public static int getRadarOpenCount(Context mContext) {

        SharedPreferences msharedPreferences = mContext.getSharedPreferences(RADAR_SP_NAME, Context.MODE_PRIVATE);

        // With nothing saved yet, such as on first launch, this returns 1 rather than 0.
        return msharedPreferences.getInt(RADAR_OPEN_COUNT, 1);
    }

    /**
     * 保存雷达打开次数
     *
     * @param radar_open_count 打开次数
     */
    public static void setRadarOpenCount(Context mContext, int radar_open_count) {

        SharedPreferences msharedPreferences = mContext.getSharedPreferences(RADAR_SP_NAME, Context.MODE_PRIVATE);

        // apply saves to disk in the background, so a later read already sees the new value.
        msharedPreferences.edit().putInt(RADAR_OPEN_COUNT, radar_open_count).apply();
    }


}
