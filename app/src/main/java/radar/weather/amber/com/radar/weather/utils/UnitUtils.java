/*
 * Turns a unit-type setting into the localized label for temperature, wind speed, pressure or
 * distance, read from the Context's string resources. Each method switches on the type and falls
 * back to the UNIT_TYPE_ONE label for any value it does not match. WeatherDataFormatUtil passes
 * the same type codes to these methods when it builds display strings.
 */
package radar.weather.amber.com.radar.weather.utils;

import android.content.Context;

import radar.weather.amber.com.radar.R;

/**
 * 不同单位的名称类
 */
public class UnitUtils {

    /**
     * These codes are shared with WeatherDataFormatUtil's conversions. No method here has a case
     * for UNIT_TYPE_THREE, so it always takes the default label.
     */
    public static final int UNIT_TYPE_ONE = 0;
    public static final int UNIT_TYPE_TWO = 1;
    public static final int UNIT_TYPE_THREE = 2;

    /**
     * 温度以及单位选择菜单类目
     */
    public static String getTempUnitName(Context mContext, int tempType) {
        String unitName;
        switch (tempType) {
            case UNIT_TYPE_ONE:
                unitName = mContext.getString(R.string.setting_temp_metric);
                break;
            case UNIT_TYPE_TWO:
                unitName = mContext.getString(R.string.setting_temp_imperial);
                break;
            // An unknown type, such as 2 or -1, gets the same label as UNIT_TYPE_ONE, so callers
            // always receive a string.
            default:
                unitName = mContext.getString(R.string.setting_temp_metric);
                break;
        }
        return unitName;
    }

    /**
     * 风速以及单位选择菜单类目
     */
    public static String getSpeedUnitName(Context mContext, int speedType) {
        String unit;
        switch (speedType) {
            case UNIT_TYPE_ONE:
                unit = mContext.getString(R.string.setting_speed_common);
                break;
            case UNIT_TYPE_TWO:
                // WeatherDataFormatUtil appends this label directly after the raw speed number for
                // type TWO, and after the grade for type ONE.
                unit = mContext.getString(R.string.setting_speed_metric);
                break;
            default:
                unit = mContext.getString(R.string.setting_speed_common);
                break;
        }
        return unit;
    }

    /**
     * 气压以及单位选择菜单类目
     */
    public static String getPressureUnitName(Context mContext, int pressureType) {
        String unit;
        switch (pressureType) {
            case UNIT_TYPE_ONE:
                unit = mContext.getString(R.string.setting_pres_common);
                break;
            // Pressure has only one label, so every type, including UNIT_TYPE_TWO, returns the
            // same string.
            default:
                unit = mContext.getString(R.string.setting_pres_common);
                break;
        }
        return unit;
    }

    /**
     * 距离以及单位选择菜单类目
     */
    public static String getDistanceUnitName(Context mContext, int distanceType) {
        String unit;
        switch (distanceType) {
            case UNIT_TYPE_ONE:
                unit = mContext.getString(R.string.setting_dist_m);
                break;
            case UNIT_TYPE_TWO:
                unit = mContext.getString(R.string.setting_dist_km);
                break;
            // UNIT_TYPE_THREE lands here and gets the metre label, even though getDistanceByState
            // scales type THREE values differently from type ONE.
            default:
                unit = mContext.getString(R.string.setting_dist_m);
                break;
        }
        return unit;
    }
}
