package com.renrafen.radar.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrafen.radar.RadarKey;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

/**
 * Starts the demo app as Android would, on the local server at its default address: prints the texts
 * on the screen, presses Jump once, and writes a PNG of the screen to target/demo-screen.png.
 * Not a test: run it with -Dtest=DemoAppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DemoAppStart {

    private static LocalServer server;

    /** Runs before the application is created, so its key request finds the server. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 500 && RadarKey.getKey(app) == null; i++) {
            Thread.sleep(10);
        }
        System.out.println(app.getClass().getSimpleName() + " fetched radar key: " + RadarKey.getKey(app));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        print(decor);

        activity.findViewById(R.id.btn_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After Jump:");
        print(activity.findViewById(R.id.rl_small));

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/demo-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/demo-screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /** Prints the texts under the view; for a WebView, its URL and the text of that page. */
    private static void print(View view) throws IOException {
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("WebView: " + url);
            try (InputStream in = new URL(url).openStream()) {
                String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("  page: " + page.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            }
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
