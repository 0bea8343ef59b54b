package com.renrafen.radar;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The radar key: fetched from the radar key server and kept in SharedPreferences for the radar views.
 */
public class RadarKey {

    /**
     * Address of the radar key and page server; by default the local server on this machine (see
     * stubs/).
     */
    public static String SERVER_URL = "http://localhost:8765/";

    private static final String PREFS = "radar_key";
    private static final String KEY = "key";

    /** The background thread the key requests run on, one after another. */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** Requests a key off the main thread and stores it; a failed request keeps the stored key. */
    public static void fetchKey(Context context) {
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(SERVER_URL + "radar/key");
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        for (String line; (line = reader.readLine()) != null; ) {
                            body.append(line);
                        }
                    }
                    JSONObject json = new JSONObject(body.toString());
                    if ("ok".equals(json.optString("status"))) {
                        prefs(appContext).edit().putString(KEY, json.getString("key")).apply();
                    }
                } catch (IOException | JSONException e) {
                    // Keep the stored key, if any.
                }
            }
        });
    }

    /** The stored radar key, or null when none was ever fetched. */
    public static String getKey(Context context) {
        return prefs(context).getString(KEY, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
