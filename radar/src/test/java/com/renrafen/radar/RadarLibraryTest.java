/*
 * Tests RadarKey and AmberRadarView against a LocalServer started fresh for each test, with
 * SERVER_URL pointed at it and reset afterwards. One test checks that a key is stored and then
 * kept when a later request fails. The other checks that the page URL gains the key only once one
 * is stored.
 */
package com.renrafen.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RadarLibraryTest {

    private LocalServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start(0);
        RadarKey.SERVER_URL = server.getBaseUrl();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        RadarKey.SERVER_URL = "http://localhost:8765/";
    }

    /** Calls fetchKey and waits until its request has ended. */
    private void fetchKey() throws Exception {
        RadarKey.fetchKey(context);
        // The executor runs one task at a time in order, so when this empty task finishes, the
        // fetch before it has ended.
        RadarKey.EXECUTOR.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void fetchKeyStoresKeyAndKeepsItWhenRequestFails() throws Exception {
        fetchKey();
        String key = RadarKey.getKey(context);
        assertNotNull(key);

        // With the server stopped, the next request fails to connect, and the stored key must
        // survive.
        server.stop();
        fetchKey();
        assertEquals(key, RadarKey.getKey(context));
    }

    @Test
    public void radarViewLoadsPageWithKeyOnlyWhenStored() throws Exception {
        AmberRadarView view = new AmberRadarView(context, null);
        WebView webView = (WebView) view.getChildAt(0);
        String page = server.getBaseUrl() + "radar/page?lat=39.92&lon=116.43";

        // Before any fetch no key is stored, so the URL ends at the longitude.
        view.updateLatLng(39.92, 116.43);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        fetchKey();
        view.updateLatLng(39.92, 116.43);
        assertEquals(page + "&key=" + RadarKey.getKey(context), shadowOf(webView).getLastLoadedUrl());
    }
}
