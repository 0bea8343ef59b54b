/*
 * Shared constants: -999 sentinels for fields that were never filled, the degree sign added to
 * temperatures, and durations in milliseconds.
 */
package radar.weather.amber.com.radar.weather.constants;

public class CommonConstants {
    /**
     * The -999 sentinel exists in each type a field may hold, so a field that was never set can be
     * told apart from a real reading such as 0.
     */
    public static final String DEFAULT_STRING_VALUE = "-999";
    public static final String DEFAULT_EMPTY_VALUE = "--";
    public static final int DEFAULT_INT_VALUE = -999;
    public static final long DEFAULT_LONE_VALUE = -999;
    public static final float DEFAULT_FLOAT_VALUE = -999;
    public static final double DEFAULT_DOUBLE_VALUE = -999;

    public static final String TEMP_DU = "°";
    public static final long CONFIG_ID = 1;

    public static final int AUTO_ID = 1;
    public static final int TEST_CITY_ID = 1;

    public static final int MAX_SHOW_DAYS = 8;

    /**
     * Durations are in milliseconds, and each product is computed in int arithmetic before
     * widening; this fits because the largest, ONE_DAY, is 86,400,000, well under the int limit.
     */
    public static final long THREE_HOUR=3*60*60*1000;
    public static final long ONE_HOUR=60*60*1000;

    public static final long HALF_HOUR=30*60*1000;
    public static final long ONE_DAY=24*60*60*1000;

    public static final int WEATHER_LOAD_DELAY_MILLS=500;

    public static final long GOOGLE_LOCATE_MAX_WAITE_MILLS=15*1000;

    public static final int UPDATE_WEATHER_JOB_ID=1001;
    public static final int UPDATE_WEATHER_INTERVAL_MILLS_3h=3*60*60*1000;
    public static final int UPDATE_WEATHER_INTERVAL_MILLS_6h=6*60*60*1000;
    public static final int UPDATE_WEATHER_INTERVAL_MILLS_2h=2*60*60*1000;
    public static final int UPDATE_WEATHER_INTERVAL_MILLS_1h=1*60*60*1000;
    public static final int UPDATE_WEATHER_INTERVAL_MILLS_30m=30*60*1000;

    public static final String TO_DETAIL_EXTRA="weather_data_id";
}
