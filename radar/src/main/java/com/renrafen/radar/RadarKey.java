package com.renrafen.radar;

import android.content.Context;

/**
 * SKELETON: to be written (issue 3).
 */
public class RadarKey {

    /**
     * Address of the radar key and page server; by default the local server on this machine (see
     * stubs/).
     */
    public static String SERVER_URL = "http://localhost:8765/";

    public static void fetchKey(Context context) {
    }
}
