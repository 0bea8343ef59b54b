package radar.weather.amber.com.radar.analytics;

import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.util.Map;

public class AdAmazonAnalyticsTools {

    private static AdAmazonAnalyticsTools amazonAnalytics = null;

    /**
     * Amazon分析平台消息提交频率限制
     */
    private static long minimumSubmissionInterval = (62 * 1000); // 1 minute 2 second = 62 second
    /**
     * Starting one interval in the past means shouldAttemptDelivery passes on the first send, e.g.
     * now minus 62000 ms gives a difference of at least 62000.
     */
    private static long lastSubmissionAttemptTime = System.currentTimeMillis() - minimumSubmissionInterval;

    /**
     * Lazy creation without synchronization, so concurrent first calls may each build an instance.
     */
    public static AdAmazonAnalyticsTools getInstance() {
        if (amazonAnalytics == null) {
            amazonAnalytics = new AdAmazonAnalyticsTools();
        }

        return amazonAnalytics;
    }

    /**
     * Records a custom event with the given attributes and submits the recorded events when the
     * submission limit allows.
     */
    public void sendEvent(Context mContext, String eventName, Map<String, String> params) {

        try {

            // Created with the context passed on each call; any exception here or below is printed
            // and swallowed, so failed events are dropped.
            MobileAnalyticsManager analytics = MobileAnalyticsManager.getOrCreateInstance(
                    mContext,
                    "YOUR_ANALYTICS_APP_ID", //Amazon analytic parameters
                    "YOUR_IDENTITY_POOL_ID"
            );

            if (analytics != null) {
                analytics.getSessionClient().resumeSession();

                AnalyticsEvent event = analytics.getEventClient().createEvent(eventName);

                // A null map sends the event with no attributes.
                if (params != null) {
                    /*
                     * Record custom event attributes.
                     */
                    for (Map.Entry<String, String> paramsEntry : params.entrySet()) {
                        event.addAttribute(paramsEntry.getKey(), paramsEntry.getValue());
                    }
                }

                /*
                 * Record the event you just created.
                 */
                analytics.getEventClient().recordEvent(event);
                // Pausing the session after recording keeps it open only for this one event; it is
                // resumed again on the next send.
                analytics.getSessionClient().pauseSession();

                if (shouldAttemptDelivery(lastSubmissionAttemptTime)) {
                    lastSubmissionAttemptTime = System.currentTimeMillis();
                    analytics.getEventClient().submitEvents();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Takes the last attempt time as a parameter, which shadows the static field of the same name.
     */
    private boolean shouldAttemptDelivery(final long lastSubmissionAttemptTime) {
        return (System.currentTimeMillis() - lastSubmissionAttemptTime) >= minimumSubmissionInterval;
    }


}
