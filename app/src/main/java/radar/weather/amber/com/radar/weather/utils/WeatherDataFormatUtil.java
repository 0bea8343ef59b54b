/*
 * Converts raw weather readings into display values: Celsius temperature, hPa pressure, wind
 * speed, metres, direction strings, UV index and AQI. The unit-dependent methods switch on a
 * UnitUtils type code and leave a sentinel (-999 or "--") when the type is not handled. Both
 * wind-speed methods rely on getWindSpeedGradeByWindSpeed for type ONE, which reports a grade
 * instead of the raw speed. The two direction methods accept either a degree string or a compass
 * abbreviation and recognise the same sixteen points.
 */
package radar.weather.amber.com.radar.weather.utils;

import android.content.Context;
import android.text.TextUtils;

import radar.weather.amber.com.radar.R;

/**
 * 同一天气数据不同单位的相互转换工具类
 */
public final class WeatherDataFormatUtil {

    /**
     * The private constructor blocks instantiation; every member is static.
     */
    private WeatherDataFormatUtil() {
    }

    /**
     * 根据单位设置转化温度数值
     *
     * @return 根据不同的摄氏度or华氏度显示温度 (如3°)
     */
    public static String getTempTypeByState(int temp_type, int temp_celsius) {
        // Any type other than ONE or TWO leaves this sentinel in place, so the caller receives the
        // string "-999°".
        int resultTemp = -999;
        switch (temp_type) {
            case UnitUtils.UNIT_TYPE_ONE:
                resultTemp = temp_celsius;
                break;
            case UnitUtils.UNIT_TYPE_TWO:
                // The int cast truncates toward zero rather than rounding. For example, 20 gives
                // 68, -1 gives 30.2 then 30, and -21 gives -5.8 then -5.
                resultTemp = (int) (32 + 1.8 * temp_celsius);
                break;
        }
        return resultTemp + "°";
    }

    /**
     * 根据参数模式返回对应气压值
     */
    public static double getPressureByState(Context context, int pres_type, int pres_hpa) {
        // Only type ONE passes the hPa value through; any other type returns -999.
        double resultPres = -999;
        switch (pres_type) {
            case UnitUtils.UNIT_TYPE_ONE:
                resultPres = pres_hpa;
                break;
        }
        return resultPres;
    }

    /**
     * 获得当前的UV显示样式
     */
    public static String getUVType(Context mContext, int uv_index) {
        String translated_UV;

        // Because the input is an int, these bands leave no gaps: 2 or less (including negatives)
        // is low, 3–5 moderate, 6–7 high, 8–10 very high, and 11 or more extreme.
        if (uv_index <= 2) {
            translated_UV = mContext.getResources().getString(R.string.uv_index_low);
        } else if (uv_index >= 3 && uv_index <= 5) {
            translated_UV = mContext.getResources().getString(R.string.uv_index_moderate);
        } else if (uv_index >= 6 && uv_index <= 7) {
            translated_UV = mContext.getResources().getString(R.string.uv_index_high);
        } else if (uv_index >= 8 && uv_index <= 10) {
            translated_UV = mContext.getResources().getString(R.string.uv_index_very_high);
        } else {
            translated_UV = mContext.getResources().getString(R.string.uv_index_extreme);
        }
        return translated_UV;
    }

    /**
     * 根据AQI值获取空气质量说明
     */
    public static String getAqi(Context context, int aqiValue) {
        String aqiGrade = "";
        // Each lower bound is inclusive, so 50 is grade b and 100 is grade c. A negative value
        // matches no band and returns the empty string.
        if (aqiValue >= 0 && aqiValue < 50) {
            aqiGrade = context.getString(R.string.aqi_index_a);
        } else if (aqiValue >= 50 && aqiValue < 100) {
            aqiGrade = context.getString(R.string.aqi_index_b);
        } else if (aqiValue >= 100 && aqiValue < 200) {
            aqiGrade = context.getString(R.string.aqi_index_c);
        } else if (aqiValue >= 200 && aqiValue < 300) {
            aqiGrade = context.getString(R.string.aqi_index_d);
        } else if (aqiValue >= 300) {
            aqiGrade = context.getString(R.string.aqi_index_e);
        }
        return aqiGrade;
    }

    /**
     * 根据风速单位状态，返回风速值
     *
     * @param windSpeedType 风速单位类型
     * @param windSpeed     接口返回的风速值
     */
    public static String getWindSpeedTypeByState(Context context, int windSpeedType, float windSpeed) {
        // This "--" is returned only when the type is neither ONE nor TWO.
        String result = "--";
        switch (windSpeedType) {
            case UnitUtils.UNIT_TYPE_ONE:
                // For example, a speed of 5.0 gives grade "3" followed by the speed label. A
                // negative speed gives an empty grade, so the result is the label alone.
                result = getWindSpeedGradeByWindSpeed(windSpeed) + UnitUtils.getSpeedUnitName(context, windSpeedType);
                break;
            case UnitUtils.UNIT_TYPE_TWO:
                // Float-to-string concatenation always prints a decimal part, so a speed of 5 is
                // shown as "5.0".
                result = windSpeed + UnitUtils.getSpeedUnitName(context, windSpeedType);
                break;
        }
        return result;
    }

    /**
     * 根据风速单位状态，返回风速值
     *
     * @param windSpeedType 风速单位类型
     * @param windSpeed     接口返回的风速值
     * @return 风速值
     */
    public static float getWindSpeedByState(Context context, int windSpeedType, float windSpeed) {
        // This sentinel is kept for types other than ONE and TWO.
        float result = -999;
        switch (windSpeedType) {
            case UnitUtils.UNIT_TYPE_ONE:
                // Speeds below 0 have no grade, so the result stays -999.
                String grade = getWindSpeedGradeByWindSpeed(windSpeed);
                // The grade is always an integer string, so a speed of 12.0 parses to 6.0f.
                result = TextUtils.isEmpty(grade) ? result : Float.parseFloat(grade);
                break;
            case UnitUtils.UNIT_TYPE_TWO:
                // Type TWO returns the input speed unconverted.
                result = windSpeed;
                break;
        }
        return result;
    }

    /**
     * 根据风速值返回蒲福风级
     *
     * @param windSpeed 风速值
     * @return 风级
     */
    public static String getWindSpeedGradeByWindSpeed(float windSpeed) {
        // Each band runs up to the next one's start and the last is open upward, so only speeds
        // below 0 return "". Bounds are float literals, so a speed on a bound lands in the band it
        // starts.
        String windGrade = "";
        // NaN fails every comparison, so like negative speeds it returns "". For example, 10.8f
        // returns "6".
        if (windSpeed >= 0 && windSpeed < 0.3f) { //0 无
            windGrade = "0";
        } else if (windSpeed >= 0.3f && windSpeed < 1.6f) { //1 软
            windGrade = "1";
        } else if (windSpeed >= 1.6f && windSpeed < 3.4f) { //2 轻
            windGrade = "2";
        } else if (windSpeed >= 3.4f && windSpeed < 5.5f) { //3 微
            windGrade = "3";
        } else if (windSpeed >= 5.5f && windSpeed < 8.0f) { //4 和
            windGrade = "4";
        } else if (windSpeed >= 8.0f && windSpeed < 10.8f) { //5 清
            windGrade = "5";
        } else if (windSpeed >= 10.8f && windSpeed < 13.9f) { //6 强
            windGrade = "6";
        } else if (windSpeed >= 13.9f && windSpeed < 17.2f) { //7 疾
            windGrade = "7";
        } else if (windSpeed >= 17.2f && windSpeed < 20.8f) { //8 大
            windGrade = "8";
        } else if (windSpeed >= 20.8f && windSpeed < 24.5f) { //9 烈
            windGrade = "9";
        } else if (windSpeed >= 24.5f && windSpeed < 28.5f) { //10 狂
            windGrade = "10";
        } else if (windSpeed >= 28.5f && windSpeed < 32.7f) { //11 暴
            windGrade = "11";
        } else if (windSpeed >= 32.7f && windSpeed < 37.0f) { //12 台风
            windGrade = "12";
        } else if (windSpeed >= 37.0f) { //13 台风
            windGrade = "13";
        }
        return windGrade;
    }

    /**
     * 根据单位状态，返回距离值
     *
     * @param distanceType 距离单位类型
     * @param distance_m   接口返回的距离值
     * @return 距离值
     */
    public static double getDistanceByState(int distanceType, double distance_m) {
        // Any type other than ONE, TWO or THREE keeps -999, and the zero check below does not
        // touch it.
        double resultDistance = -999;
        switch (distanceType) {
            case UnitUtils.UNIT_TYPE_ONE:
                resultDistance = distance_m;
                break;
            case UnitUtils.UNIT_TYPE_TWO:
                resultDistance = distance_m / 1000;
                // Rounds the kilometre value to one decimal place. For example, 1234 m becomes
                // 1.234, then 12.34, which rounds to 12 and gives 1.2.
                resultDistance = Math.round(resultDistance * 10) / 10.0;
                break;
            case UnitUtils.UNIT_TYPE_THREE:
                // Converts to kilometres, then to miles at 0.62 a kilometre: 1000 m becomes 0.62.
                resultDistance = distance_m / 1000 * 0.62;
                break;
        }
        // A zero result is reported as 1. For example, type TWO with 40 m gives 0.04, rounds to 0,
        // and returns 1; 0 m under any handled type also returns 1.
        if (resultDistance == 0) {
            resultDistance = 1;
        }
        return resultDistance;
    }

    /**
     * 风向说明
     */
    public static String getWindDirection(Context context, String direction) {
        // TextUtils.equals tolerates null and needs an exact match, so strings such as "0.0", "n"
        // or "360" are not recognised.
        if (TextUtils.equals(direction, "0") || TextUtils.equals(direction, "N")) {
            direction = context.getString(R.string.wind_direction_n);
        } else if (TextUtils.equals(direction, "22.5") || TextUtils.equals(direction, "NNE")) {
            direction = context.getString(R.string.wind_direction_nne);
        } else if (TextUtils.equals(direction, "45") || TextUtils.equals(direction, "NE")) {
            direction = context.getString(R.string.wind_direction_ne);
        } else if (TextUtils.equals(direction, "67.5") || TextUtils.equals(direction, "ENE")) {
            direction = context.getString(R.string.wind_direction_ene);
        } else if (TextUtils.equals(direction, "90") || TextUtils.equals(direction, "E")) {
            direction = context.getString(R.string.wind_direction_e);
        } else if (TextUtils.equals(direction, "112.5") || TextUtils.equals(direction, "ESE")) {
            direction = context.getString(R.string.wind_direction_ese);
        } else if (TextUtils.equals(direction, "135") || TextUtils.equals(direction, "SE")) {
            direction = context.getString(R.string.wind_direction_se);
        } else if (TextUtils.equals(direction, "157.5") || TextUtils.equals(direction, "SSE")) {
            direction = context.getString(R.string.wind_direction_sse);
        } else if (TextUtils.equals(direction, "180") || TextUtils.equals(direction, "S")) {
            direction = context.getString(R.string.wind_direction_s);
        } else if (TextUtils.equals(direction, "202.5") || TextUtils.equals(direction, "SSW")) {
            direction = context.getString(R.string.wind_direction_ssw);
        } else if (TextUtils.equals(direction, "225") || TextUtils.equals(direction, "SW")) {
            direction = context.getString(R.string.wind_direction_sw);
        } else if (TextUtils.equals(direction, "247.5") || TextUtils.equals(direction, "WSW")) {
            direction = context.getString(R.string.wind_direction_wsw);
        } else if (TextUtils.equals(direction, "270") || TextUtils.equals(direction, "W")) {
            direction = context.getString(R.string.wind_direction_w);
        } else if (TextUtils.equals(direction, "292.5") || TextUtils.equals(direction, "WNW")) {
            direction = context.getString(R.string.wind_direction_wnw);
        } else if (TextUtils.equals(direction, "315") || TextUtils.equals(direction, "NW")) {
            direction = context.getString(R.string.wind_direction_nw);
        } else if (TextUtils.equals(direction, "337.5") || TextUtils.equals(direction, "NNW")) {
            direction = context.getString(R.string.wind_direction_nnw);
        }
        // When nothing matches, the input string, or null, is returned unchanged instead of a
        // localized label.
        return direction;
    }

    /**
     * 角度
     */
    public static float getWindDegree(Context context, String direction) {
        // An unmatched or null direction yields 0, which cannot be told apart from north.
        float degree = 0f;
        if (TextUtils.equals(direction, "0") || TextUtils.equals(direction, "N")) {
            degree = 0f;
        } else if (TextUtils.equals(direction, "22.5") || TextUtils.equals(direction, "NNE")) {
            degree = 22.5f;
        } else if (TextUtils.equals(direction, "45") || TextUtils.equals(direction, "NE")) {
            degree = 45f;
        } else if (TextUtils.equals(direction, "67.5") || TextUtils.equals(direction, "ENE")) {
            degree = 67.5f;
        } else if (TextUtils.equals(direction, "90") || TextUtils.equals(direction, "E")) {
            degree = 90f;
        } else if (TextUtils.equals(direction, "112.5") || TextUtils.equals(direction, "ESE")) {
            degree = 112.5f;
        } else if (TextUtils.equals(direction, "135") || TextUtils.equals(direction, "SE")) {
            degree = 135f;
        } else if (TextUtils.equals(direction, "157.5") || TextUtils.equals(direction, "SSE")) {
            degree = 157.5f;
        } else if (TextUtils.equals(direction, "180") || TextUtils.equals(direction, "S")) {
            degree = 180f;
        } else if (TextUtils.equals(direction, "202.5") || TextUtils.equals(direction, "SSW")) {
            degree = 202.5f;
        } else if (TextUtils.equals(direction, "225") || TextUtils.equals(direction, "SW")) {
            degree = 225f;
        } else if (TextUtils.equals(direction, "247.5") || TextUtils.equals(direction, "WSW")) {
            degree = 247.5f;
        } else if (TextUtils.equals(direction, "270") || TextUtils.equals(direction, "W")) {
            degree = 270f;
        } else if (TextUtils.equals(direction, "292.5") || TextUtils.equals(direction, "WNW")) {
            degree = 292.5f;
        } else if (TextUtils.equals(direction, "315") || TextUtils.equals(direction, "NW")) {
            degree = 315f;
        } else if (TextUtils.equals(direction, "337.5") || TextUtils.equals(direction, "NNW")) {
            degree = 337.5f;
        }
        return degree;
    }
}
