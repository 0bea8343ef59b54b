package radar.weather.amber.com.radar.weather.utils;

import java.util.Calendar;

/**
 * Date helpers in the device's time zone.
 */
public class DateUtils {

    /**
     * Today's local midnight in milliseconds.
     */
    public static long getTodayStartMills() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
