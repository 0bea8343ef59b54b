/*
 * Runs the whole app in Robolectric against a local server and dumps each screen as text and as a
 * PNG. start() opens MainActivity, has runDevice feed fixes and run queued services until a
 * weather result broadcast appears, and prints the radar screen. It then follows the weather
 * button's intent into WeatherActivity and does the same again. runDevice exists because
 * Robolectric only records service starts, so each WeatherUpdateService intent is built and run by
 * hand. show and print walk the visible view tree, and for a WebView they fetch the loaded http
 * page to print its text.
 */
package radar.weather.amber.com.radar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;
import stubs.server.LocalServer;

/**
 * Starts the weather app as a device would, with the local server standing in for the real ones:
 * the Application and launcher Activity from the manifest, the location permission granted, a
 * position given, the services the app starts run, and the main looper let run. Prints what each
 * screen shows and writes a PNG of it under target/. Not a test: run it with -Dtest=WeatherAppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeatherAppStart {

    /**
     * One fixed GPS position, given on every pass of runDevice, so each locate request gets the
     * same answer.
     */
    private static final double LAT = 39.92;
    private static final double LON = 116.43;

    @Test
    public void start() throws Exception {
        // The server runs on its default port before any activity starts, and the finally block
        // stops it even if a screen fails to render.
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT);
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // Only the GPS provider is enabled, matching the provider of the fixes that runDevice
            // simulates.
            shadowOf(app.getSystemService(LocationManager.class))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

            // setup() brings the activity to resumed, which is where it begins locating.
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            runDevice(app);
            show("Radar screen", main, "radar-screen.png");

            main.findViewById(R.id.mFloatWeatherBt).performClick();
            // The intent the weather button started is reused to build WeatherActivity, so the
            // screen gets the same extras a real start would carry.
            Intent next = shadowOf(main).getNextStartedActivity();
            Activity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
            // WeatherActivity may start its own update, so the device is run again before its
            // screen is shown.
            runDevice(app);
            show("Weather screen", weather, "weather-screen.png");
        } finally {
            server.stop();
        }
    }

    /** Gives the device its position, runs started services and the main looper until the weather is in. */
    private static void runDevice(Application app) throws InterruptedException {
        // Thirty-second wall-clock limit; the loop ends early once a result broadcast is seen, and
        // otherwise simply stops and the screen is shown as it is.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // A fresh fix stamped with the current time is given on every pass, so a locate
            // request made at any point in the loop receives one.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LON);
            fix.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            Intent service;
            // Drains every queued start; only intents whose explicit component is
            // WeatherUpdateService are built and run, while implicit ones (null component) and
            // other services are dropped.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                if (service.getComponent() != null
                        && WeatherUpdateService.class.getName().equals(service.getComponent().getClassName())) {
                    // create() followed by startCommand(0, 1) runs onStartCommand on this thread
                    // before the loop continues.
                    Robolectric.buildService(WeatherUpdateService.class, service).create().startCommand(0, 1);
                }
            }
            // Idling runs what was posted to the main looper, including broadcast receivers.
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = false;
            // Every broadcast sent since start is scanned, not just new ones, so on the second
            // call the first screen's result already ends the loop after one pass.
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                done |= WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_SUCCESS.equals(sent.getAction())
                        || WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_FAILED.equals(sent.getAction());
            }
            if (done) {
                break;
            }
            // The pause lets work on other threads make progress before the next pass.
            Thread.sleep(100);
        }
        // A final pause and idle after the loop flush whatever those threads posted after the
        // result was sent.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String title, Activity activity, String png) throws Exception {
        System.out.println("==== " + title + " ====");
        View root = activity.getWindow().getDecorView();
        print(root);
        // The decor view must already be laid out, because its size sets the bitmap's size; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot open.
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screen written to " + file.getAbsolutePath() + ")");
    }

    private static void print(View view) throws Exception {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            // A WebView's content is not in the view tree, so its last loaded URL is printed, and
            // an http or https page is fetched again here.
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("[web page] " + url);
            if (url != null && url.startsWith("http")) {
                try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
                    // The \A delimiter makes next() return the whole body as one token, and an
                    // empty body gives an empty string; tags are then replaced with spaces and
                    // runs of whitespace collapsed, with (?s) letting a tag span lines.
                    String page = s.useDelimiter("\\A").hasNext() ? s.next() : "";
                    System.out.println("  " + page.replaceAll("(?s)<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recurses depth-first in child order, so the output follows the layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
