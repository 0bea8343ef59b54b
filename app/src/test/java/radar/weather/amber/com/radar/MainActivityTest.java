/*
 * Drives the launcher screen under Robolectric through a successful locate, a refused permission,
 * a missing fix and the first-open network report, checking what the activity shows and which
 * intents it sends. A local geo server is started before each test and stopped after it, and the
 * city lookup behind a fix runs against it. Permissions, provider state and fixes are set from
 * outside through the shadows and LocateTestSupport. Each test then waits for the loading layout
 * to become GONE before asserting, because a locate attempt ends asynchronously. Service starts
 * and analytics events are read back and filtered down to the one action or event type each test
 * checks.
 */
package radar.weather.amber.com.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private LocalServer geoServer;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started with true, so a fix resolves to a city name: the first test expects Beijing for
        // 39.9, 116.4.
        geoServer = LocateTestSupport.startGeoServer(true);
    }

    @After
    public void tearDown() {
        // Runs after every test, failed or not, so no server outlives the test that started it.
        LocateTestSupport.stopGeoServer(geoServer);
    }

    /**
     * setup() takes the activity through create, start and resume, so its permission request or
     * locate has already begun when this returns.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The loading overlay turning GONE marks the end of one locate attempt, whether it found a
     * position or not.
     */
    private void awaitLoadingHidden(MainActivity activity) {
        View loading = activity.findViewById(R.id.rl_loading_layout);
        LocateTestSupport.runUntil(() -> loading.getVisibility() == View.GONE);
    }

    @Test
    public void locatesStopsLoadingAndStartsWeatherService() {
        // Both permissions are granted before launch, so the activity goes straight to locating
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocateTestSupport.enableNetworkProvider(true);
        MainActivity activity = launch();
        // The fix is given after launch, so the locate request started during setup is the one
        // that receives it.
        LocateTestSupport.simulateFix(39.9, 116.4);
        awaitLoadingHidden(activity);
        // The radar scan view is hidden together with the loading layout once the fix is handled.
        assertEquals(View.GONE, activity.findViewById(R.id.radarScanView).getVisibility());
        // Index 0 is the start caused by this first fix; weatherServiceStarts keeps only
        // auto-locate intents, so other services the app starts do not shift it.
        Intent service = weatherServiceStarts().get(0);
        assertEquals(39.9, service.getDoubleExtra("location_latitude", 0), 0);
        assertEquals(116.4, service.getDoubleExtra("location_longitude", 0), 0);
        assertEquals("Beijing", service.getStringExtra("location_cityname"));
        // The radar container holds the WebView as its first child.
        WebView radar = (WebView) ((ViewGroup) activity.findViewById(R.id.mAmberRadarView)).getChildAt(0);
        // Only the end of the URL is checked, leaving the host part free; the position goes in as
        // the lat and lon query parameters.
        assertTrue(shadowOf(radar).getLastLoadedUrl().endsWith("radar/page?lat=39.9&lon=116.4"));
        // The weather button opens the weather screen with the position.
        activity.findViewById(R.id.mFloatWeatherBt).performClick();
        // getNextStartedActivity pops the intent the click has just started.
        assertEquals("Beijing", shadowOf(activity).getNextStartedActivity().getStringExtra("location_cityname"));

        // The location button locates again.
        activity.findViewById(R.id.mLocationIv).performClick();
        // A second, different fix lets the second service start be told apart from the first by
        // its latitude.
        LocateTestSupport.simulateFix(31.2, 121.5);
        // The relocate ends asynchronously, so the test waits for a second matching service start
        // rather than for the loading layout.
        LocateTestSupport.runUntil(() -> weatherServiceStarts().size() == 2);
        assertEquals(31.2, weatherServiceStarts().get(1).getDoubleExtra("location_latitude", 0), 0);
    }

    @Test
    public void refusedPermissionToastsAndStillBuildsTheScreen() {
        // Nothing is granted, so the activity asks for permission during setup, and the request
        // code is read back from the shadow.
        MainActivity activity = launch();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Calls the result callback directly with both permissions denied, as the system dialog
        // would.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, permissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast("No grant permission"));
        // Even without a position the loading layout hides, and the weather button still opens
        // WeatherActivity.
        awaitLoadingHidden(activity);
        activity.findViewById(R.id.mFloatWeatherBt).performClick();
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noFixShowsLocationFailed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocateTestSupport.enableNetworkProvider(true);
        MainActivity activity = launch();
        // refuseFix ends the pending locate without a position.
        LocateTestSupport.refuseFix();
        awaitLoadingHidden(activity);
        assertEquals(app.getString(R.string.location_failed), ShadowToast.getTextOfLatestToast());
        // Without a position the weather service is never started.
        assertTrue(weatherServiceStarts().isEmpty());
    }

    @Test
    public void networkEventGoesOutOnFirstOpenOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocateTestSupport.enableNetworkProvider(false);
        // getOrCreateInstance returns a client that lives longer than one launch, so events are
        // counted relative to what is already there.
        int before = networkEvents().size();
        awaitLoadingHidden(launch());
        List<AnalyticsEvent> events = networkEvents();
        assertEquals(before + 1, events.size());
        assertEquals("mobile", events.get(events.size() - 1).getAllAttributes().get(MainActivity.NETWORK_STATUS));
        // A second launch must add no event, so the report belongs to the first open only, not to
        // every launch.
        awaitLoadingHidden(launch());
        assertEquals(before + 1, networkEvents().size());
    }

    private List<Intent> weatherServiceStarts() {
        // The shadow's list is copied before filtering, so removeIf never changes the shadow's own
        // record; the order of starts is kept.
        List<Intent> starts = new ArrayList<>(shadowOf(app).getAllStartedServices());
        starts.removeIf(intent -> !WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER.equals(intent.getAction()));
        return starts;
    }

    /** The network events the Amazon stand-in was given, submitted or still waiting. */
    private List<AnalyticsEvent> networkEvents() {
        EventClient client = MobileAnalyticsManager.getOrCreateInstance(app, "YOUR_ANALYTICS_APP_ID",
                "YOUR_IDENTITY_POOL_ID").getEventClient();
        // An event sits in either the submitted or the recorded list, depending on when the client
        // last submitted, so both lists are merged before filtering by type.
        List<AnalyticsEvent> events = new ArrayList<>(client.getSubmittedEvents());
        events.addAll(client.getRecordedEvents());
        events.removeIf(event -> !MainActivity.RADAR_NEW_USER_NETWORK.equals(event.getEventType()));
        return events;
    }
}
