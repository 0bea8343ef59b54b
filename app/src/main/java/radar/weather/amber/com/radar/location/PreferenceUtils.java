/*
 * Stores location details and request counters in the app's default SharedPreferences, using one
 * key per value. Each setter writes through apply(), and each getter reads the value back with a
 * fixed fallback. Coordinates are narrowed to float, most text fields fall back to the
 * current_location string resource, timestamps fall back to -1 and the location-update message
 * falls back to null. Three counters are kept: an all-time total, a per-day count tied to a day
 * code, and a count of distinct days. The per-day and distinct-day methods build the same
 * year*10000 + month*100 + day code from Calendar, so they agree on what "today" is.
 */
package radar.weather.amber.com.radar.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import radar.weather.amber.com.radar.R;

public class PreferenceUtils {
    /**
     * Keys are plain strings, so renaming one leaves any value already saved under the old key
     * unread.
     */
    private static final String ADDRESS_LAST_UPDATE = "address_last_update";
    private static final String LAT_LONG_LAST_UPDATE = "lat_long_last_update";

    private static final String SHOWN_ADDRESS ="ShownAddress";
    private static final String LONG_SHOWN_ADDRESS ="LongShownAddress";
    private static final String LOCATED_CITY ="located_city";
    private static final String LOCATED_COUNTRY ="located_country";
    private static final String GPS_CITY_LAT ="Located_CityLat";
    private static final String GPS_CITY_LON ="Located_CityLon";

    /**
     * This key is public, unlike the others, so code outside this class can refer to it directly.
     */
    public static final String REQUEST_LOCATION_UPDATE = "request_location_update";

    private static final  String GET_REQUEST_COUNT_IN_ALL = "get_request_count_in_all";
    private static final  String GET_REQUEST_COUNT_IN_DAY = "get_request_count_in_day";
    private static final  String GET_REQUEST_COUNT_IN_DAY_NAME = "get_request_count_in_day_name";
    private static final  String GET_REQUEST_DAY = "get_request_day";
    private static final  String GET_REQUEST_DAY_NAME = "get_request_day_name";

    /**
     * The coordinate is narrowed to float before storing, which keeps about 7 significant digits.
     */
    public static void setGPSCityLat(Context context,double dlat){
        float flat = (float) dlat;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(GPS_CITY_LAT,flat).apply();
    }

    public static float getGPSCityLat(Context context){
        // Returns 0 when nothing has been stored, which cannot be told apart from a stored
        // coordinate of exactly 0.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat(GPS_CITY_LAT,0);
    }

    public static void setGPSCityLon(Context context,double dlon){
        // The longitude is narrowed to float in the same way as the latitude.
        float flon = (float) dlon;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(GPS_CITY_LON,flon).apply();
    }

    public static float getGPSCityLon(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat(GPS_CITY_LON,0);
    }

    public static void setLocatedCity(Context context,String name){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LOCATED_CITY,name).apply();
    }

    public static String getLocatedCity(Context context){
        // Falls back to the localized current_location text, so callers get a label they can
        // display even before any city has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LOCATED_CITY,context.getResources().getString(R.string.current_location));
    }

    public static void setShownAddress(Context context,String name){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SHOWN_ADDRESS,name).apply();
    }

    public static String getShownAddress(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SHOWN_ADDRESS,context.getResources().getString(R.string.current_location));
    }

    public static void setLongShownAddress(Context context,String name){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LONG_SHOWN_ADDRESS,name).apply();
    }

    public static String getLongShownAddress(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LONG_SHOWN_ADDRESS,context.getResources().getString(R.string.current_location));
    }
    public static void setIPContry(Context context,String  contry){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ipcontry",contry).apply();
    }
    public static String getIPcontry(Context context){
        // Unlike the other text getters, this one falls back to an empty string rather than the
        // resource text.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("ipcontry","");
    }

    public static void setLocatedCountry(Context context,String name){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LOCATED_COUNTRY,name).apply();
    }

    public static String getLocatedCountry(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(LOCATED_COUNTRY,context.getResources().getString(R.string.current_location));
    }

    public static void setAddressLastUpdate(Context context, long timeMillis) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(ADDRESS_LAST_UPDATE, timeMillis)
                .apply();
    }

    public static long getAddressLastUpdate(Context context) {
        // -1 marks "never updated" and is below any real millisecond timestamp.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(ADDRESS_LAST_UPDATE, -1);
    }

    public static void setLatLongLastUpdate(Context context, long timeMillis) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(LAT_LONG_LAST_UPDATE, timeMillis)
                .apply();
    }

    public static long getLatLongLastUpdate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(LAT_LONG_LAST_UPDATE, -1);
    }

    public static void setRequestLocationUpdate(Context context, String posMsg) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(REQUEST_LOCATION_UPDATE, posMsg).apply();
    }

    public static String getRequestLocationUpdate(Context context) {
        // null means no message has been stored.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(REQUEST_LOCATION_UPDATE, null);
    }

    public static void addRequestCount(Context context){
        // Reads the current total and stores total+1, so starting from the default of 0 the first
        // call stores 1.
        long requestCount = getRequestCount(context);
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putLong(GET_REQUEST_COUNT_IN_ALL,requestCount+1).apply();
    }

    public static long getRequestCount(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(GET_REQUEST_COUNT_IN_ALL,0);
    }

    public static void addRequestCountInDay(Context context){
        // getRequestCountInDay already returns 0 when the stored day code belongs to another day,
        // so the first call on a new day stores 1 instead of continuing the old count.
        long requestCountInDay = getRequestCountInDay(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        year = year * 10000; //年*10000 + 月*100 + 日，保证每天的编码不重复
        // Calendar.MONTH is zero-based (0 to 11), so month*100 is at most 1100 and day is at most
        // 31. The three parts never overlap, and the sum stays well within int range.
        int month = calendar.get(Calendar.MONTH);
        month = month * 100;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int yearMonthDayName = year + month + day;
        // The day code and the count are written in one edit, so they are saved together.
        sharedPreferences.edit().putInt(GET_REQUEST_COUNT_IN_DAY_NAME,yearMonthDayName)
                .putLong(GET_REQUEST_COUNT_IN_DAY,requestCountInDay+1).apply();
    }

    public static long getRequestCountInDay(Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to 0 when no day code has been saved yet, which never equals a real code, so
        // the method returns 0.
        int nameCode = sharedPreferences.getInt(GET_REQUEST_COUNT_IN_DAY_NAME,0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        year = year * 10000; //年*10000 + 月*100 + 日，保证每天的编码不重复
        int month = calendar.get(Calendar.MONTH);
        month = month * 100;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int yearMonthDayName = year + month + day;
        // With year Y, month index 2 and day 15, the code is Y*10000+215. A count stored under any
        // other code is treated as stale and 0 is returned, but the stored value is not cleared.
        if(yearMonthDayName == nameCode){
            return sharedPreferences.getLong(GET_REQUEST_COUNT_IN_DAY,0);
        }else {
            return 0;
        }
    }

    public static void addRequestDay(Context context){
        // Counts distinct calendar days on which the method was called, not the number of calls.
        long requestDay = getRequestDay(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int nameCode = sharedPreferences.getInt(GET_REQUEST_DAY_NAME,0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        year = year * 10000; //年*10000 + 月*100 + 日，保证每天的编码不重复
        int month = calendar.get(Calendar.MONTH);
        month = month * 100;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int yearMonthDayName = year + month + day;
        // Only the first call on a given day advances the count. Three calls on one day and one
        // call on the next leave the stored value going 1, then 2.
        if(yearMonthDayName != nameCode){
            sharedPreferences.edit().putInt(GET_REQUEST_DAY_NAME,yearMonthDayName)
                    .putLong(GET_REQUEST_DAY,requestDay+1).apply();
        }
    }

    public static long getRequestDay(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getLong(GET_REQUEST_DAY,0);
    }
}
