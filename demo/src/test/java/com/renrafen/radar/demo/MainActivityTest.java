/*
 * Checks two things against a LocalServer set up for the whole class: that the demo's
 * RadarApplication fetches a radar key at startup, and that MainActivity's WebView loads the radar
 * page. The page must load for the starting position and then for the positions the Jump button
 * moves to, including both wraps. SERVER_URL is set before the application exists and reset
 * afterwards.
 */
package com.renrafen.radar.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrafen.radar.RadarKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static LocalServer server;

    /** Runs before the application is created, so its key request reaches this server. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = LocalServer.start(0);
        RadarKey.SERVER_URL = server.getBaseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Restoring the default address keeps later test classes off the stopped server.
        RadarKey.SERVER_URL = "http://localhost:8765/";
    }

    @Test
    public void startsWithKeyAndJumpMovesThumbnail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RadarApplication);
        // The key fetch runs in the background, so this waits up to 500 × 10 ms = 5 s.
        for (int i = 0; i < 500 && RadarKey.getKey(app) == null; i++) {
            Thread.sleep(10);
        }
        String key = RadarKey.getKey(app);
        assertNotNull(key);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page loads in the WebView, which is the thumbnail's first child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.rl_small)).getChildAt(0);
        assertEquals(server.getBaseUrl() + "radar/page?lat=39.92&lon=116.43&key=" + key,
                shadowOf(webView).getLastLoadedUrl());

        View jump = activity.findViewById(R.id.btn_jump);
        jump.performClick();
        // One press: 39.92 + 1.3 = 41.22 and 116.43 + 13.3 = 129.73.
        assertPosition(webView, 41.22, 129.73);
        for (int press = 2; press <= 5; press++) {
            jump.performClick();
        }
        // After five presses latitude is 39.92 + 5 × 1.3 = 46.42, and longitude 182.93 exceeds 180
        // and wraps to -179.
        assertPosition(webView, 46.42, -179); // longitude wraps past 180 on the fifth press
        for (int press = 6; press <= 39; press++) {
            jump.performClick();
        }
        // Longitude wraps again on press 32 at -179 + 27 × 13.3 = 180.1. Press 39 then gives -179
        // + 7 × 13.3 = -85.9, and latitude 90.62 wraps to -89.
        assertPosition(webView, -89, -85.9); // latitude wraps past 90 on the 39th press
    }

    private static void assertPosition(WebView webView, double lat, double lon) {
        Uri url = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        // The tolerance absorbs rounding from the repeated additions.
        assertEquals(lat, Double.parseDouble(url.getQueryParameter("lat")), 1e-9);
        assertEquals(lon, Double.parseDouble(url.getQueryParameter("lon")), 1e-9);
    }
}
