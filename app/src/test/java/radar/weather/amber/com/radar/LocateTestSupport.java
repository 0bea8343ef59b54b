package radar.weather.amber.com.radar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import radar.weather.amber.com.radar.weather.network.WeatherClient;

/** Shared test steps for locating: a reverse-geo server, the device's location and bounded waits. */
public class LocateTestSupport {

    /**
     * Answers every reverse-geo request with the given city as the 2nd address component, or with
     * a server error when the city is null.
     */
    public static HttpServer startGeoServer(String city) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        byte[] body = ("{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Street, " + city
                + "\",\"address_components\":[{\"long_name\":\"Street\"},{\"long_name\":\"" + city + "\"}]}]}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(city == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        WeatherClient.BASE_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    public static void stopGeoServer(HttpServer server) {
        server.stop(0);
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
