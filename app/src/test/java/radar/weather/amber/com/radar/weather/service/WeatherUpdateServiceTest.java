/*
 * Robolectric tests for WeatherUpdateService, run against a LocalServer on a free port with
 * WeatherClient.BASE_URL pointed at it, and for the job, database and daylight helpers around it.
 * Each service test delivers one intent through start, then polls with await for a broadcast found
 * by sent or a database change. await can idle the main looper between polls, and whether it does
 * decides the order in which main-thread observers run. The database is destroyed after every
 * test.
 */
package radar.weather.amber.com.radar.weather.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import radar.weather.amber.com.radar.LocateTestSupport;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.WeatherDataResult;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.network.WeatherClient;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.utils.UnitUtils;
import radar.weather.amber.com.radar.weather.utils.WeatherUtils;
import stubs.server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;
    private WeatherDBManager db;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick any free port, so the test never clashes with a server on
        // the default one.
        server = LocalServer.start(0);
        // BASE_URL is static and must be set before any service starts, or requests go to the
        // default address.
        WeatherClient.BASE_URL = server.getBaseUrl();
        db = WeatherDBManager.getInstance(app);
    }

    @After
    public void tearDown() {
        server.stop();
        db.destroySelf();
    }

    @Test
    public void autoLocateWithPositionStoresCityAndWeather() throws Exception {
        start(new Intent(WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER)
                .putExtra(WeatherUpdateService.LOCATION_LATITUDE, 39.9)
                .putExtra(WeatherUpdateService.LOCATION_LONGITUDE, 116.4)
                .putExtra(WeatherUpdateService.LOCATION_CITY_NAME, "Here"));
        // The weather is awaited without running main-thread work, so the geo rename (observed on
        // the main looper) comes after the weather write, which also updates location 1.
        assertTrue(await(() -> Preferences.readLastWeatherUpdateTime(app) > 0, false));
        assertTrue(sent(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_SUCCESS));
        // Only now is main-thread work run, letting the geo observer rename the location after the
        // weather write.
        assertTrue(await(() -> sent(WeatherUpdateService.ACTION_GET_GEO_RESULT_SUCCESS), true));
        // The geo result replaces the given name "Here" with the server's city.
        assertEquals("Beijing", db.queryLocationByKey(1).getLevel2());
        // Eight hours is 8 × 3,600,000 = 28,800,000 ms.
        assertEquals(8 * 3600 * 1000, db.queryLocationByKey(1).getGmtOffset());
        assertTrue(db.queryCurrentWeatherByWeatherDataId(1).getAqi() > 0);
        // The server's answer yields 24 hourly and 8 daily rows.
        assertEquals(24, db.queryHourlyWeathersByWeatherDataId(1).size());
        assertEquals(8, db.queryDailyWeathersByWeatherDataId(1).size());
    }

    @Test
    public void autoLocateWithoutPositionOrLocationFails() throws Exception {
        // AddressController finds no position here, so the update runs on the stored location 1.
        start(new Intent(WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER));
        assertTrue(await(() -> sent(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_FAILED), true));
        // The failed run must leave no location 1 behind.
        assertNull(db.queryLocationByKey(1));
    }

    @Test
    public void autoLocateWithoutPositionLocatesTheDeviceFirst() throws Exception {
        // Permission and an enabled network provider let the service ask for a fix. The fix is
        // simulated only after the service has started, so it answers the pending request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocateTestSupport.enableNetworkProvider(true);
        start(new Intent(WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER));
        LocateTestSupport.simulateFix(35.7, 139.7);
        assertTrue(await(() -> sent(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_SUCCESS), true));
        // Location 1 must carry the simulated latitude.
        assertEquals(35.7, db.queryLocationByKey(1).getLat(), 0);
        assertTrue(!db.queryHourlyWeathersByWeatherDataId(1).isEmpty());
    }

    @Test
    public void errorAnswerOrServerDownFailsAndKeepsStoredWeather() throws Exception {
        Location location = new Location();
        location.setId(1L);
        location.setLat(999); // out of range: the server answers {"status":"error"}
        db.insertLocation(location);
        // The stored weather comes from a valid request at Beijing's coordinates, written under
        // location 1.
        WeatherUtils.writeWeatherIntoSQL(app, fetch(), 1);
        // The update time of that weather is kept, to check at the end that neither failure
        // overwrote it.
        long stored = db.queryCurrentWeatherByWeatherDataId(1).getUpdateMills();

        start(new Intent(WeatherUpdateService.ACTION_UPDATE_WEATHER));
        // The first failure comes from the error answer.
        assertTrue(await(() -> sent(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_FAILED), false));
        // A server started and stopped at once leaves a URL on a closed port, so the second run
        // fails to connect.
        LocalServer down = LocalServer.start(0);
        WeatherClient.BASE_URL = down.getBaseUrl();
        down.stop();
        // Clearing the broadcasts keeps the second await from seeing the first failure.
        shadowOf(app).clearBroadcastIntents();
        start(new Intent(WeatherUpdateService.ACTION_UPDATE_WEATHER));
        assertTrue(await(() -> sent(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_FAILED), false));

        assertEquals(stored, db.queryCurrentWeatherByWeatherDataId(1).getUpdateMills());
        // A last update time of 0 shows that neither failed run saved one.
        assertEquals(0, Preferences.readLastWeatherUpdateTime(app));
    }

    @Test
    public void jobIsScheduledAndStartsUpdateOnceIntervalPassed() {
        // Creating the service must schedule exactly one job, under the update job id.
        Robolectric.buildService(WeatherUpdateService.class).create();
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(CommonConstants.UPDATE_WEATHER_JOB_ID, jobs.get(0).getId());

        WeatherUpdateJobService job = Robolectric.buildService(WeatherUpdateJobService.class).create().get();
        shadowOf(app).clearStartedServices(); // services the libraries started at launch
        // The last update was one hour ago, which is short of the default interval.
        Preferences.saveLastWeatherUpdateTime(app, System.currentTimeMillis() - CommonConstants.ONE_HOUR);
        job.onStartJob(null);
        assertNull(shadowOf(app).getNextStartedService()); // the default interval is 2 hours
        // With a 30-minute interval, the hour already passed is enough, so the job starts
        // ACTION_UPDATE_WEATHER.
        Preferences.saveWeatherUpdateInterval(app, CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_30m);
        job.onStartJob(null);
        assertEquals(WeatherUpdateService.ACTION_UPDATE_WEATHER, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void databaseKeepsDefaultConfigAndOneWeatherSetPerLocation() {
        db.queryConfigData();
        // Config key 1 must hold the temperature unit name for unit 0.
        assertEquals(UnitUtils.getTempUnitName(app, 0), db.queryConfigDataByKey(1).getTempUnitName());

        WeatherUtils.writeWeatherIntoSQL(app, fetch(), 1);
        // A second write for location 1 and one for location 2 must each leave one current row per
        // location. Location 1 must still have 24 hourly rows, not 48.
        WeatherUtils.writeWeatherIntoSQL(app, fetch(), 1);
        WeatherUtils.writeWeatherIntoSQL(app, fetch(), 2);
        for (String id : new String[]{"1", "2"}) {
            assertEquals(1, DatabaseUtils.queryNumEntries(db.getWeatherDBReadableDatabase(),
                    "current_weather_table", "location_id=?", new String[]{id}));
        }
        assertEquals(24, db.queryHourlyWeathersByWeatherDataId(1).size());
        assertEquals(8, db.queryDailyWeathersByWeatherDataId(1).size());
    }

    @Test
    public void cityDaylightFollowsTheCitysTimeZone() {
        TimeZone device = TimeZone.getDefault();
        try {
            long day = 24 * CommonConstants.ONE_HOUR;
            // The city's clock reads noon and the device's midnight.
            int gmtOffset = (int) (day / 2 - System.currentTimeMillis() % day);
            // The device offset is the one twelve hours away, kept within ±12h: -3h gives 9h and
            // 9h gives -3h. Either way the device clock reads midnight.
            TimeZone.setDefault(new SimpleTimeZone((int) (gmtOffset > 0 ? gmtOffset - day / 2 : gmtOffset + day / 2), "device"));
            Location location = new Location();
            location.setId(1L);
            location.setGmtOffset(gmtOffset);
            db.insertLocation(location);
            CurrentWeather current = new CurrentWeather();
            current.setWeatherDataId(1);
            // Noon lies between 6h and 18h, so the city is light, while the device's midnight is
            // not.
            current.setSunrise(6 * CommonConstants.ONE_HOUR);
            current.setSunset(18 * CommonConstants.ONE_HOUR);
            assertTrue(WeatherUtils.isCityLight(app, current));
        } finally {
            // The default zone is static, so it is restored for the other tests.
            TimeZone.setDefault(device);
        }
    }

    private void start(Intent intent) {
        // The service is created, then one command is delivered with flags 0 and start id 1.
        Robolectric.buildService(WeatherUpdateService.class, intent).create().startCommand(0, 1);
    }

    private WeatherDataResult fetch() {
        // blockingFirst waits on the test thread for the server's answer.
        return WeatherClient.getWeatherRetrofitInstance().requestWeatherByLatLon(39.9, 116.4).blockingFirst();
    }

    private boolean sent(String action) {
        // The loop runs over a copy, so broadcasts added during the scan do not disturb it.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** Polls for up to ten seconds, running posted main-thread work in between when asked. */
    private boolean await(BooleanSupplier condition, boolean idleMainLooper) throws InterruptedException {
        // 200 polls 50 ms apart allow up to ten seconds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            if (idleMainLooper) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(50);
        }
        // The condition is checked once more, so it counts even if it turned true during the last
        // sleep.
        return condition.getAsBoolean();
    }
}
