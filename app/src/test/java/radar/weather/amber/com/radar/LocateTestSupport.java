package radar.weather.amber.com.radar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import radar.weather.amber.com.radar.weather.network.WeatherClient;
import stubs.server.LocalServer;

/** Shared test steps for locating: the local reverse-geo server, the device's location and bounded waits. */
public class LocateTestSupport {

    /**
     * Starts the local server and points the app at it; when not up, it is stopped at once, so every
     * reverse-geo request fails.
     */
    public static LocalServer startGeoServer(boolean up) throws IOException {
        LocalServer server = LocalServer.start(0);
        WeatherClient.BASE_URL = server.getBaseUrl();
        if (!up) {
            server.stop();
        }
        return server;
    }

    public static void stopGeoServer(LocalServer server) {
        server.stop();
        WeatherClient.BASE_URL = "http://localhost:8765/";
    }

    public static ShadowLocationManager locationManager() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
    }

    /** Enables only the network provider, or none. */
    public static void enableNetworkProvider(boolean enabled) {
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
        locationManager().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    /** Waits until a fix is requested, then delivers one. */
    public static void simulateFix(double latitude, double longitude) {
        awaitFixRequest();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        locationManager().simulateLocation(location);
    }

    /** Waits until a fix is requested, then turns the provider off, so no fix comes. */
    public static void refuseFix() {
        awaitFixRequest();
        locationManager().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    private static void awaitFixRequest() {
        runUntil(() -> !locationManager().getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    /** Runs posted main-thread work until the condition holds, for at most 10 seconds. */
    public static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
