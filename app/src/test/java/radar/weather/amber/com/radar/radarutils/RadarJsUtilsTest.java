/*
 * Checks that addMarkerWithTextOnMap loads a javascript: URL that opens a popup at the given
 * latitude and longitude, with the text's double quotes escaped by backslashes so the script's
 * string literal stays closed.
 */
package radar.weather.amber.com.radar.radarutils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadarJsUtilsTest {

    @Test
    public void markerUsesPositionAndEscapedText() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        RadarJsUtils.addMarkerWithTextOnMap(webView, "39.9", "116.4", "Say \"hi\"");
        assertEquals("javascript: L.popup().setLatLng([39.9,116.4]).setContent(\"Say \\\"hi\\\"\").openOn(W.maps);",
                shadowOf(webView).getLastLoadedUrl());
    }
}
