package radar.weather.amber.com.radar.location;

import android.content.Context;

import java.util.Map;

/**
 * Process-wide location log sink. The application installs one with setLogger; the location code
 * reports through it, and nothing is reported while none is installed.
 */
public abstract class Logger {

    private static Logger sLogger;

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void log(Context context, String msg) {
        if (sLogger != null) {
            sLogger.onLog(context, msg);
        }
    }

    public static void log(Context context, String msg, Map<String, String> params) {
        if (sLogger != null) {
            sLogger.onLog(context, msg, params);
        }
    }

    public abstract void onLog(Context context, String msg);

    public abstract void onLog(Context context, String msg, Map<String, String> params);
}
