/*
 * Sets up the application: it starts the Facebook SDK and app-event tracking, then installs a
 * process-wide location logger. That logger writes every message to logcat and sends it, as an
 * event name, to two analytics tools.
 */
package radar.weather.amber.com.radar;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import radar.weather.amber.com.radar.analytics.AdAmazonAnalyticsTools;
import radar.weather.amber.com.radar.location.Logger;

public class RadarApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK is initialised before activateApp and before any activity creates an
        // AppEventsLogger.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        initLocationLogger();
    }

    private void initLocationLogger() {
        // The message itself is used as the analytics event name.
        Logger.setLogger(new Logger() {
            @Override
            public void onLog(Context context, String msg) {
                Log.i("GEO_INFO_TAG", "\n" + msg);
                MobclickAgent.onEvent(context, msg);
                AdAmazonAnalyticsTools.getInstance().sendEvent(context, msg, null);
            }

            @Override
            public void onLog(Context context, String msg, Map<String, String> params) {
                // params must be non-null, since toString is called on it before anything is sent.
                Log.i("GEO_INFO_TAG", "\n" + msg + "||\n" + params.toString());
                MobclickAgent.onEvent(context, msg, params);
                AdAmazonAnalyticsTools.getInstance().sendEvent(context, msg, params);
            }
        });
    }
}
