/*
 * Drives a map page loaded in a WebView by turning each Java call into a "javascript:" URL passed
 * to loadUrl, which runs the snippet in that page. The page must already define the functions and
 * objects the snippets name, such as changeWeatherOverlay, W.maps, L.popup and the forecast
 * playback functions. Each public method does nothing when the WebView is null. Numeric arguments
 * are pasted into the script as written, while popup text goes through escapeJsString before it is
 * placed inside double quotes.
 */
package radar.weather.amber.com.radar.radarutils;

import android.webkit.WebView;

public class RadarJsUtils {

    public static final String WIND ="wind";
    public static final String TEMP = "temp";
    public static final String CLOUDS = "clouds";
    public static final String PRESSURE = "pressure";
    public static final String RAIN = "rain";
    public static final String WAVES ="waves";

    /**
     * 改变气象数据图层
     * @param mWvRadar
     * @param overlayStr
     */
    public static void changeOverLayOnMap(WebView mWvRadar,String overlayStr){
        if(mWvRadar != null){
            // overlayStr is placed between single quotes in the script without escaping, so it is
            // expected to be a plain name.
            mWvRadar.loadUrl("javascript:changeWeatherOverlay('"+overlayStr+"')");
        }
    }

    /**
     * 移动至指定的地点
     * @param mWvRadar
     * @param opLat
     * @param opLon
     * @param opZoom
     * @param markerText
     */
    public static void panToLocationOnMap(WebView mWvRadar,String opLat,String opLon,String opZoom,String markerText){
        if(mWvRadar != null){
            // opLat, opLon and opZoom become JavaScript number literals, so they must be numeric
            // text such as "31.2", "121.5" and "6". The first script moves and zooms the map, and
            // the second opens a popup at the same point.
            mWvRadar.loadUrl("javascript: W.maps.panTo(["+opLat+","+opLon+"]).setZoom("+opZoom+");");
            mWvRadar.loadUrl("javascript: L.popup().setLatLng(["+opLat+","+opLon+"])" +
                    ".setContent(\""+escapeJsString(markerText)+"\").openOn(W.maps);");
        }
    }

    /**
     * 转义文本，使其可以安全地放入双引号的JS字符串中
     * @param text
     */
    private static String escapeJsString(String text){
        if(text == null){
            return null;
        }
        // Backslashes are doubled first, because doing it after the quote step would also double
        // the backslashes just added for quotes. For example, the text a"b becomes a\"b, and a
        // line break becomes the two characters \n, which keeps the string literal on one line.
        return text.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * 改变气象数据单位
     * @param mWvRadar
     */
    public static void changeMetricOnMap(WebView mWvRadar){
        if(mWvRadar != null){
            mWvRadar.loadUrl("javascript:changeWeatherMetric()");
        }
    }

    /**
     * 添加指定的标记
     * @param mWvRadar
     * @param opLat
     * @param opLon
     * @param markerText
     */
    public static void addMarkerWithTextOnMap(WebView mWvRadar,String opLat,String opLon,String markerText){
        if(mWvRadar != null){
            // Runs the same popup script as the second step of panToLocationOnMap, but without
            // moving the map.
            mWvRadar.loadUrl("javascript: L.popup().setLatLng(["+opLat+","+opLon+"])" +
                    ".setContent(\""+escapeJsString(markerText)+"\").openOn(W.maps);");
        }
    }

    /**
     * 播放时间轴
     * @param mWvRadar
     */
    public static void playForecast(WebView mWvRadar){
        if(mWvRadar != null){
            mWvRadar.loadUrl("javascript: playForecastTimeStamp();");
        }
    }

    /**
     * 停止播放时间轴
     * @param mWvRadar
     */
    public static void stopForecast(WebView mWvRadar){
        if(mWvRadar != null){
            mWvRadar.loadUrl("javascript: pauseForecastTimeStamp();");
        }
    }

    /**
     * 改变css的属性
     * @param mWvRadar
     */
    public static void changeLocateCss(WebView mWvRadar){
        if(mWvRadar != null){
            mWvRadar.loadUrl("javascript: changeCss();");
        }
    }

    /**
     * 直接设置当前Zoom的大小
     * @param mWvRadar
     * @param opZoom
     */
    public static void setMapZoom(WebView mWvRadar,String opZoom){
        if(mWvRadar != null){
            // opZoom is pasted as a number literal, so it must be numeric text.
            mWvRadar.loadUrl("javascript: W.maps.setZoom("+opZoom+");");
        }
    }

    /**
     * 动态设置时间轴
     * @param mWvRadar
     * @param opTimeStamp
     */
    public static void setWindyTvTimeStamp(WebView mWvRadar,long opTimeStamp){
        if(mWvRadar != null){
            // The long is written as a decimal literal, so the page receives the same number.
            mWvRadar.loadUrl("javascript: setWindyTvTimeStamp("+opTimeStamp+")");
        }
    }

    public static void listenerLogoClick(WebView mWvRadar){
        if(mWvRadar != null){
            mWvRadar.loadUrl("javascript: listenerLogoClick()");
        }
    }


}
