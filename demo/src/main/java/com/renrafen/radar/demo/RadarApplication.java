/*
 * Requests the radar key once, when the application process starts.
 */
package com.renrafen.radar.demo;

import android.app.Application;

import com.renrafen.radar.RadarKey;

public class RadarApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RadarKey.fetchKey(this);
    }
}
