/*
 * Maps a numeric weather condition code to a drawable resource id, using isLight to choose between
 * day and night variants where a condition has both. Fog, thunder, hail, sleet, hot and cold each
 * have a single icon that ignores isLight.
 */
package radar.weather.amber.com.radar.weather.utils;

import radar.weather.amber.com.radar.R;

/**
 * 获得天气icon类
 */
public class IconLoader {
    public static int getIconResId(int id, boolean isLight) {
        // The default branch also assigns, so this starting value is overwritten on every path and
        // never reaches the return.
        int iconResId = R.drawable.wic_cloudy_d;
        switch (id) {
            case 1:
            case 33:
                iconResId = isLight ? R.drawable.wic_clear_d : R.drawable.wic_clear_n;
                break;
            case 2:
            case 34:
            case 36:
            case 3:
            case 4:
                iconResId = isLight ? R.drawable.wic_cloudy_d : R.drawable.wic_cloudy_n;
                break;
            case 37:
            case 5:
            case 11:
                iconResId = R.drawable.wic_fog;
                break;
            // This group resolves to the same cloudy day/night icons as the 2–4 group above.
            case 6:
            case 38:
            case 7:
            case 35:
            case 8:
                iconResId = isLight ? R.drawable.wic_cloudy_d : R.drawable.wic_cloudy_n;
                break;
            case 40:
            case 39:
            case 42:
            case 41:
            case 12:
            case 13:
            case 18:
            case 15:
                iconResId = isLight ? R.drawable.wic_rain_d : R.drawable.wic_rain_n;
                break;
            case 32:
            case 14:
                iconResId = R.drawable.wic_fog;
                break;
            case 43:
            case 44:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                iconResId = isLight ? R.drawable.wic_snow_d : R.drawable.wic_snow_n;
                break;
            case 16:
            case 17:
                iconResId = R.drawable.wic_thunder;
                break;
            case 25:
                iconResId = R.drawable.wic_hail;
                break;
            case 29:
            case 26:
                iconResId = R.drawable.wic_sleet;
                break;
            case 30:
                iconResId = R.drawable.wic_hot;
                break;
            case 31:
                iconResId = R.drawable.wic_cold;
                break;
            // Codes not listed, such as 0, negatives, 9, 10, 24, 27, 28 or anything above 44, fall
            // back to the clear icon rather than the cloudy starting value.
            default:
                iconResId = isLight ? R.drawable.wic_clear_d : R.drawable.wic_clear_n;
                break;
        }
        return iconResId;
    }
}
