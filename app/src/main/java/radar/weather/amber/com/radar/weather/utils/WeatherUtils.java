/*
 * Turns condition ids from a weather feed into display strings and icon index values, checks
 * status fields on fetched results, decides whether it is daytime for a city, and stores a fetched
 * weather result in the local database. writeWeatherIntoSQL ties the parts together: it stamps
 * every current, hourly and daily entry with the location id and an icon index from
 * getForecaWeatherIcon, copies the first day's sunrise, sunset and temperature range onto the
 * current entry through formatSunriseSunsetTime2Mills, then replaces the stored rows. isCityLight
 * later reads those sunrise and sunset values, so it relies on them being milliseconds after
 * midnight. Every member is static and the class keeps no state besides the log tag.
 */
package radar.weather.amber.com.radar.weather.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.AqiResult;
import radar.weather.amber.com.radar.weather.model.CityResult;
import radar.weather.amber.com.radar.weather.model.WeatherDataResult;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.model.entity.LocationInWeather;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;

public class WeatherUtils {

    /**
     * Log tag for the debug and verbose lines written by formatSunriseSunsetTime2Mills and
     * isCityLight.
     */
    private static final String TAG = WeatherUtils.class.getSimpleName();


    /**
     * Looks up the localized text for a four-character condition id such as "d210". The first
     * character is dropped, so two ids that differ only in their first character get the same
     * string. Returns null for a null id, a wrong length, or a three-digit tail with no case
     * below.
     */
    public static String getForecaWeatherConditionStr(Context context, String key) {
        // Only ids of exactly four characters pass; "210" or "d2100" return null before any
        // resource lookup.
        if (key == null || key.length() != 4) return null;
        // Keeps the three characters after the first; "d210" becomes "210", which picks
        // foreca_weather_condition_210.
        String conditionCode = key.substring(1);
        String result = null;
        Resources resources = context.getResources();
        // Any tail without a case falls through with result still null, so callers must handle a
        // null return.
        switch (conditionCode) {
            case "000":
                result = resources.getString(R.string.foreca_weather_condition_000);
                break;
            case "100":
                result = resources.getString(R.string.foreca_weather_condition_100);
                break;
            case "110":
                result = resources.getString(R.string.foreca_weather_condition_110);
                break;
            case "111":
                result = resources.getString(R.string.foreca_weather_condition_111);
                break;
            case "112":
                result = resources.getString(R.string.foreca_weather_condition_112);
                break;
            case "120":
                result = resources.getString(R.string.foreca_weather_condition_120);
                break;
            case "121":
                result = resources.getString(R.string.foreca_weather_condition_121);
                break;
            case "122":
                result = resources.getString(R.string.foreca_weather_condition_122);
                break;
            case "130":
                result = resources.getString(R.string.foreca_weather_condition_130);
                break;
            case "131":
                result = resources.getString(R.string.foreca_weather_condition_131);
                break;
            case "132":
                result = resources.getString(R.string.foreca_weather_condition_132);
                break;
            case "140":
                result = resources.getString(R.string.foreca_weather_condition_140);
                break;
            case "141":
                result = resources.getString(R.string.foreca_weather_condition_141);
                break;
            case "142":
                result = resources.getString(R.string.foreca_weather_condition_142);
                break;
            case "200":
                result = resources.getString(R.string.foreca_weather_condition_200);
                break;
            case "210":
                result = resources.getString(R.string.foreca_weather_condition_210);
                break;
            case "211":
                result = resources.getString(R.string.foreca_weather_condition_211);
                break;
            case "212":
                result = resources.getString(R.string.foreca_weather_condition_212);
                break;
            case "220":
                result = resources.getString(R.string.foreca_weather_condition_220);
                break;
            case "221":
                result = resources.getString(R.string.foreca_weather_condition_221);
                break;
            case "222":
                result = resources.getString(R.string.foreca_weather_condition_222);
                break;
            case "230":
                result = resources.getString(R.string.foreca_weather_condition_230);
                break;
            case "231":
                result = resources.getString(R.string.foreca_weather_condition_231);
                break;
            case "232":
                result = resources.getString(R.string.foreca_weather_condition_232);
                break;
            case "240":
                result = resources.getString(R.string.foreca_weather_condition_240);
                break;
            case "241":
                result = resources.getString(R.string.foreca_weather_condition_241);
                break;
            case "242":
                result = resources.getString(R.string.foreca_weather_condition_242);
                break;
            case "300":
                result = resources.getString(R.string.foreca_weather_condition_300);
                break;
            case "310":
                result = resources.getString(R.string.foreca_weather_condition_310);
                break;
            case "311":
                result = resources.getString(R.string.foreca_weather_condition_311);
                break;
            case "312":
                result = resources.getString(R.string.foreca_weather_condition_312);
                break;
            case "320":
                result = resources.getString(R.string.foreca_weather_condition_320);
                break;
            case "321":
                result = resources.getString(R.string.foreca_weather_condition_321);
                break;
            case "322":
                result = resources.getString(R.string.foreca_weather_condition_322);
                break;
            case "330":
                result = resources.getString(R.string.foreca_weather_condition_330);
                break;
            case "331":
                result = resources.getString(R.string.foreca_weather_condition_331);
                break;
            case "332":
                result = resources.getString(R.string.foreca_weather_condition_332);
                break;
            case "340":
                result = resources.getString(R.string.foreca_weather_condition_340);
                break;
            case "341":
                result = resources.getString(R.string.foreca_weather_condition_341);
                break;
            case "342":
                result = resources.getString(R.string.foreca_weather_condition_342);
                break;
            case "400":
                result = resources.getString(R.string.foreca_weather_condition_400);
                break;
            case "410":
                result = resources.getString(R.string.foreca_weather_condition_410);
                break;
            case "411":
                result = resources.getString(R.string.foreca_weather_condition_411);
                break;
            case "412":
                result = resources.getString(R.string.foreca_weather_condition_412);
                break;
            case "420":
                result = resources.getString(R.string.foreca_weather_condition_420);
                break;
            case "421":
                result = resources.getString(R.string.foreca_weather_condition_421);
                break;
            case "422":
                result = resources.getString(R.string.foreca_weather_condition_422);
                break;
            case "430":
                result = resources.getString(R.string.foreca_weather_condition_430);
                break;
            case "431":
                result = resources.getString(R.string.foreca_weather_condition_431);
                break;
            case "432":
                result = resources.getString(R.string.foreca_weather_condition_432);
                break;
            case "440":
                result = resources.getString(R.string.foreca_weather_condition_440);
                break;
            case "441":
                result = resources.getString(R.string.foreca_weather_condition_441);
                break;
            case "442":
                result = resources.getString(R.string.foreca_weather_condition_442);
                break;
            case "500":
                result = resources.getString(R.string.foreca_weather_condition_500);
                break;
            case "600":
                result = resources.getString(R.string.foreca_weather_condition_600);
                break;
        }

        // Either the matched resource string or null; no default text is ever substituted.
        return result;
    }


    // Converts an "HH:mm" time into milliseconds since midnight, -1 if it cannot be parsed
    public static long formatSunriseSunsetTime2Mills(String sunriseSunset) {
        // -1 is the failure value; writeWeatherIntoSQL only applies results greater than zero.
        long result = -1;
        // Locale.US keeps the parser reading ASCII digits no matter what locale the device uses.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        try {
            // DateFormat.parse(String) reads from the start and ignores any trailing text, so
            // "06:30:00" parses the same as "06:30".
            Date date = format.parse(sunriseSunset);
            // The Calendar and the formatter both use the default time zone, so the hour and
            // minute read back are the same ones that were parsed.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            Log.d(TAG, "hour:" + hour + " minute:" + minute);
            // For "06:30" this gives (6 * 60 + 30) * 60 * 1000 = 23,400,000. For "00:00" it gives
            // 0, which callers treat like a failure.
            result = (hour * 60 + minute) * 60 * 1000;
        } catch (ParseException e) {
            // On a parse failure the exception is only printed and -1 is returned.
            e.printStackTrace();
        }



        return result;
    }


    /**
     * A result counts as usable only when it is non-null and its status is exactly lowercase "ok".
     * The comparison is case-sensitive.
     */
    public static boolean isWeatherResultCanUse(WeatherDataResult weatherResult) {
        return weatherResult != null && "ok".equals(weatherResult.getStatus());
    }
    public static boolean isAqiResultCanUse(AqiResult aqiResult) {
        return aqiResult != null && "ok".equals(aqiResult.getStatus());
    }
    /**
     * Unlike the two checks above, this one needs uppercase "OK", so a lowercase "ok" fails here.
     */
    public static boolean isGoogleGeoResultCanUse(CityResult cityResult) {
        return cityResult != null && "OK".equals(cityResult.getStatus());
    }


    /**
     * Maps a condition id to an icon index value. The first character is a light flag, where only
     * "d" counts as day, and the rest is read as a number. Some codes give different values for
     * day and night, for example "d240" gives 17 and "n240" gives 41, while most codes give one
     * value either way. The id must not be null, and every character after the first must be a
     * digit for Integer.valueOf to succeed.
     */
    public static int getForecaWeatherIcon(String conditionId) {

        String previewLight = "d"; // day
        int resultArrayIndex = -1;
        int weatherCode;
        // An empty id skips parsing and keeps the "d" flag with code 0, which resolves to 1 below.
        if(conditionId.length()!=0) {
            // Only the first character is used as the flag. Any value other than "d", such as "n",
            // selects the second branch of each case.
            previewLight = conditionId.substring(0,1);
            // The tail is parsed as an integer, so "d010" and "d10" both reach case 10, which has
            // no entry and falls to the default.
            weatherCode = Integer.valueOf(conditionId.substring(1));
        } else {
            weatherCode = 000;
        }

        // Case labels are plain integers; the leading zeros in 000 just write 0.
        switch (weatherCode) {
            case 000:
                // "d000" gives 1 and "n000" gives 33.
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 1 : 33;
                break;
            case 100:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 34;
                break;
            case 110:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 111:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 112:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 120:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 121:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 122:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 130:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 131:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 132:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 140:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 141:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 142:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 2;
                break;
            case 200:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 34 : 34;
                break;
            case 210:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 211:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 212:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 43 : 43;
                break;
            case 220:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 221:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 222:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 43 : 43;
                break;
            case 230:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 231:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 232:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 20 : 20;
                break;
            case 240:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 17 : 41;
                break;
            case 241:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 36 : 36;
                break;
            case 242:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 36 : 36;
                break;
            case 300:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 8 : 8;
                break;
            case 310:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 311:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 312:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 43 : 43;
                break;
            case 320:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 321:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 322:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 330:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 331:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 26 : 26;
                break;
            case 332:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 340:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 17 : 41;
                break;
            case 341:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 26 : 26;
                break;
            case 342:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 400:
                // One of the few codes with separate values: "d400" gives 3 and "n400" gives 35.
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 3 : 35;
                break;
            case 410:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 411:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 412:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 21 : 21;
                break;
            case 420:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;

                break;
            case 421:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 422:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 21 : 21;
                break;
            case 430:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 12 : 12;
                break;
            case 431:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 29 : 29;
                break;
            case 432:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 440:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 17 : 41;
                break;
            case 441:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 442:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 19 : 19;
                break;
            case 500:
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 2 : 34;
                break;
            case 600:
                // "d600" gives 11 and "n600" gives 37.
                resultArrayIndex = isForcaWeatherLight(previewLight) ? 11 : 37;
                break;
            default:
                // Any unlisted code returns 1 whatever the flag, so the method never returns the
                // initial -1.
                resultArrayIndex = 1;
                break;
        }
        return resultArrayIndex;
    }


    /**
     * True only for an exact lowercase "d"; null, "n" or "D" all give false.
     */
    private static boolean isForcaWeatherLight(String preview) {
        return "d".equals(preview);
    }

    /**
     * Reports whether the current time falls strictly between today's sunrise and sunset taken
     * from currentWeather. Those values are offsets in milliseconds after midnight, as stored by
     * writeWeatherIntoSQL, counted from midnight in the city's time zone, which the stored location
     * gives by its GMT offset (-999, or no stored location, means the device's own). If reading
     * them throws, for example because currentWeather is null, it uses a fixed window from 06:00
     * to 18:00 instead.
     */
    public static boolean isCityLight(Context context, CurrentWeather currentWeather) {
        boolean isLight = false;
        try {
            Location location = WeatherDBManager.getInstance(context).queryLocationByKey(currentWeather.getWeatherDataId());
            int gmtOffset = location == null ? CommonConstants.DEFAULT_INT_VALUE : location.getGmtOffset();
            Calendar calendar = gmtOffset == CommonConstants.DEFAULT_INT_VALUE ? Calendar.getInstance() : Calendar.getInstance(new SimpleTimeZone(gmtOffset, ""));
            // These four calls move the calendar to 00:00:00.000 today in the city's time zone,
            // the base that the stored offsets are added to.
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            long mills= calendar.getTimeInMillis();
            // Example: a midnight of M plus a stored sunrise of 23,400,000 gives M plus 6.5 hours,
            // which is 06:30 local time.
            long sunrise = mills + currentWeather.getSunrise();
            long sunset = mills + currentWeather.getSunset();
            long curM = System.currentTimeMillis();
            Log.v(TAG, "sunrise: "+ sunrise + ",  sunset: " + sunset + ",  currentMills: " + curM);
            // Both comparisons are strict, so the exact sunrise or sunset millisecond counts as
            // not light.
            isLight = curM> sunrise && curM < sunset;
        }catch (Exception e) {
            e.printStackTrace();
            // fall back to 6:00 - 18:00 as daylight
            Calendar calendar = Calendar.getInstance();
            // Minutes, seconds and milliseconds are zeroed so the window starts exactly at
            // 06:00:00.000.
            calendar.set(Calendar.HOUR_OF_DAY,6);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            long sunrise = calendar.getTimeInMillis();
            // The same calendar is reused and only the hour changes, so sunset is exactly
            // 18:00:00.000 on the same day.
            calendar.set(Calendar.HOUR_OF_DAY,18);
            long sunset = calendar.getTimeInMillis();
            long curM = System.currentTimeMillis();
            isLight = curM>sunrise && curM < sunset;
        }
        return isLight;
    }

    /**
     * Prepares a fetched result and stores it under locationId. Current, hourly and daily entries
     * get the location id and an icon index. The first daily entry supplies sunrise, sunset and
     * the high and low temperatures for the current entry. The location's GMT offset may be
     * updated, and then the stored weather rows for the id are deleted and the new ones inserted.
     * Because the method is static synchronized, calls from every thread share one lock on the
     * class, so two writes never interleave.
     */
    public static synchronized void writeWeatherIntoSQL(Context context, WeatherDataResult weatherDataResult, int locationId) {
        // A null result returns without touching the database.
        if (weatherDataResult != null) {

            //prepare CurrentWeather
            CurrentWeather currentWeather = weatherDataResult.getCurrentWeather();
            if (currentWeather != null) {
                // The update time is set only on the current entry; hourly and daily entries get
                // just the id and icon.
                currentWeather.setWeatherDataId(locationId);
                currentWeather.setIconId(getForecaWeatherIcon(currentWeather.getConditionId()));
                currentWeather.setUpdateMills(System.currentTimeMillis());
            }

            //prepare hourly weather
            List<HourlyWeather> hourlyWeathers = weatherDataResult.getHourlyWeathers();
            // A null hourly list skips this loop and is still passed to insertHourlyWeather at the
            // end.
            if (hourlyWeathers != null) {
                for (HourlyWeather hourlyWeather : hourlyWeathers) {
                    hourlyWeather.setWeatherDataId(locationId);
                    hourlyWeather.setIconId(getForecaWeatherIcon(hourlyWeather.getConditionId()));
                }
            }

            //prepare DailyWeather
            List<DailyWeather> dailyWeathers = weatherDataResult.getDailyWeathers();
            if (dailyWeathers != null && dailyWeathers.size() > 0) {
                for (int index = 0; index < dailyWeathers.size(); index++) {
                    DailyWeather dailyWeather = dailyWeathers.get(index);

                    // Only the first daily entry feeds the current entry, and only when a current
                    // entry exists.
                    if ((index == 0) && (currentWeather != null)) {

                        // Both "HH:mm" strings become milliseconds after midnight, or -1 if they
                        // cannot be parsed.
                        long sunriseMills = formatSunriseSunsetTime2Mills(dailyWeather.getSunrise());
                        long sunsetMills = formatSunriseSunsetTime2Mills(dailyWeather.getSunset());

                        // A value of -1 from a failed parse, or 0 from "00:00", is not applied, so
                        // the current entry keeps whatever sunrise it already had.
                        if (sunriseMills > 0) {
                            currentWeather.setSunrise(sunriseMills);
                        }
                        if (sunsetMills > 0) {
                            currentWeather.setSunset(sunsetMills);
                        }

                        // The temperatures are copied without any check, so a missing first-day
                        // value replaces the current entry's value.
                        currentWeather.setHighTemp(dailyWeather.getHighTemp());
                        currentWeather.setLowTemp(dailyWeather.getLowTemp());
                    }

                    // The stamping happens after the first-day copy, but the two steps touch
                    // different objects, so their order does not matter.
                    dailyWeather.setWeatherDataId(locationId);
                    dailyWeather.setIconId(getForecaWeatherIcon(dailyWeather.getConditionId()));
                }
            }

            WeatherDBManager dbManager = WeatherDBManager.getInstance(context);

            LocationInWeather locationInWeather = weatherDataResult.getLocationInWeather();
            if (locationInWeather != null) {
                //update gmt offset
                int gmtOffsetSecond = locationInWeather.getTimeZoneOffset();
                Location location = dbManager.queryLocationByKey(locationId);
                if (location != null) {
                    // Location 1 takes the new offset on every write. Any other location takes it
                    // only while its stored offset is still -999, so once that value has been
                    // replaced it is not changed again.
                    if (locationId == CommonConstants.AUTO_ID) {
                        location.setGmtOffset(gmtOffsetSecond*1000);
                        dbManager.updateLocation(location);
                    } else {
                        if (location.getGmtOffset() == CommonConstants.DEFAULT_INT_VALUE) {
                            location.setGmtOffset(gmtOffsetSecond*1000);
                            dbManager.updateLocation(location);
                        }
                    }
                }
            }

            //write into sql
            dbManager.deleteCurrentWeatherByWeatherDataId(locationId);
            dbManager.deleteHourlyWeatherByWeatherDataId(locationId);
            dbManager.deleteDailyWeatherByWeatherDataId(locationId);
            // The current entry is passed on even when the result had none, so
            // insertCurrentWeather must cope with a null argument.
            dbManager.insertCurrentWeather(currentWeather);
            dbManager.insertHourlyWeather(hourlyWeathers);
            dbManager.insertDailyWeather(dailyWeathers);
        }
    }

}
