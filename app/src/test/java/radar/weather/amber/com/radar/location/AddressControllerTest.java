/*
 * Exercises AddressController.updateAddressOnNewThread, which locates on another thread and
 * answers through a LocationUpdateListener. Each test sets up the permission, provider state, geo
 * server and fix through the shadows and LocateTestSupport, then blocks on the Result latch for up
 * to ten seconds. On success the tests check the returned AmberLocation, the values saved through
 * PreferenceUtils and the newest analytics event. On failure they check the error code and the
 * reported event.
 */
package radar.weather.amber.com.radar.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import radar.weather.amber.com.radar.LocateTestSupport;
import radar.weather.amber.com.radar.R;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class AddressControllerTest {

    private Application app;

    /** What one locate request ended with. */
    private static class Result implements LocationUpdateListener {
        /**
         * A count of one, so await returns after the first callback, success or error.
         */
        final CountDownLatch done = new CountDownLatch(1);
        AmberLocation location;
        int error;

        @Override
        public void onSuccess(AmberLocation location) {
            this.location = location;
            done.countDown();
        }

        @Override
        public void onError(int error) {
            this.error = error;
            done.countDown();
        }

        Result await() throws InterruptedException {
            // Fails the test instead of hanging when neither callback arrives within ten seconds.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private Result locate() {
        Result result = new Result();
        // radar-auto is the source name, and it shows up again as the from attribute of the
        // reported event.
        AddressController.updateAddressOnNewThread(app, "radar-auto", false, result);
        // Returned before the request finishes, so the caller can give a fix and then await.
        return result;
    }

    @Test
    public void locatesNamesKeepsAndReports() throws Exception {
        // Coarse permission alone is enough to locate.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocateTestSupport.enableNetworkProvider(true);
        LocalServer geoServer = LocateTestSupport.startGeoServer(true);
        try {
            Result result = locate();
            // The fix is given after the request has started on its own thread.
            LocateTestSupport.simulateFix(39.9, 116.4);
            AmberLocation location = result.await().location;
            assertEquals(39.9, location.getLatitude(), 0);
            assertEquals(116.4, location.getLongitude(), 0);
            assertEquals("Beijing", location.getCityName());
        } finally {
            // Stopped in finally so that a failed await does not leave the server running.
            LocateTestSupport.stopGeoServer(geoServer);
        }
        // Saved coordinates are floats, so they are compared with float literals; 39.9f widened to
        // double is not equal to the double 39.9.
        assertEquals(39.9f, PreferenceUtils.getGPSCityLat(app), 0);
        assertEquals(116.4f, PreferenceUtils.getGPSCityLon(app), 0);
        assertEquals("Beijing", PreferenceUtils.getLocatedCity(app));
        // -1 is what a stamp reads when it was never set, as the failed-lookup test shows for the
        // address stamp.
        assertNotEquals(-1, PreferenceUtils.getLatLongLastUpdate(app));
        assertNotEquals(-1, PreferenceUtils.getAddressLastUpdate(app));
        AnalyticsEvent event = lastReport();
        assertEquals("locate_success", event.getEventType());
        assertEquals("radar-auto", event.getAllAttributes().get("from"));
    }

    @Test
    public void failedCityLookupStillLocates() throws Exception {
        // The server started with false makes the city lookup fail, while the fix itself still
        // succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocateTestSupport.enableNetworkProvider(true);
        LocalServer geoServer = LocateTestSupport.startGeoServer(false);
        AmberLocation location;
        try {
            Result result = locate();
            LocateTestSupport.simulateFix(39.9, 116.4);
            location = result.await().location;
        } finally {
            LocateTestSupport.stopGeoServer(geoServer);
        }
        assertEquals(39.9, location.getLatitude(), 0);
        // Without a city name the location falls back to the current_location string and the
        // address stamp stays -1, but the position is kept.
        assertEquals(app.getString(R.string.current_location), location.getCityName());
        assertEquals(-1, PreferenceUtils.getAddressLastUpdate(app));
    }

    @Test
    public void reportsNoPermissionNoProviderAndNoFix() throws Exception {
        // With no permission granted, the request fails before any provider or server is involved.
        assertEquals(AddressController.ERROR_NO_PERMISSION, locate().await().error);
        assertEquals("locate_no_permission", lastReport().getEventType());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocateTestSupport.enableNetworkProvider(false);
        // Permission is granted but the network provider is off, which gives ERROR_NO_PROVIDER.
        assertEquals(AddressController.ERROR_NO_PROVIDER, locate().await().error);

        LocateTestSupport.enableNetworkProvider(true);
        Result result = locate();
        // The provider is on but no fix is given, which gives ERROR_NO_FIX, reported with the same
        // from attribute.
        LocateTestSupport.refuseFix();
        assertEquals(AddressController.ERROR_NO_FIX, result.await().error);
        assertEquals("radar-auto", lastReport().getAllAttributes().get("from"));
    }

    /** The newest event the application's logger passed to the Amazon stand-in. */
    private AnalyticsEvent lastReport() {
        EventClient client = MobileAnalyticsManager.getOrCreateInstance(app, "YOUR_ANALYTICS_APP_ID",
                "YOUR_IDENTITY_POOL_ID").getEventClient();
        // A submit empties the recorded list, so any recorded events are newer than the submitted
        // ones, and the last element of the merged list is the newest.
        List<AnalyticsEvent> events = new ArrayList<>(client.getSubmittedEvents());
        events.addAll(client.getRecordedEvents());
        return events.get(events.size() - 1);
    }
}
