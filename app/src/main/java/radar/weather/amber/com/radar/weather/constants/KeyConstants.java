/*
 * Holds the key string for Tencent map geo requests.
 */
package radar.weather.amber.com.radar.weather.constants;

public class KeyConstants {
    //腾讯地图的key
    public static final String TENCENT_MAP_GEO_KEY="YOUR_TENCENT_MAP_GEO_KEY";
}
