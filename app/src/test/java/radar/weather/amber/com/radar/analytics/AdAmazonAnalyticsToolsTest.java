/*
 * Checks the analytics helper's submission throttle by reading and rewriting its private static
 * lastSubmissionAttemptTime through reflection. With the stamp reset to 0, the first event is
 * submitted and a new time stamped. A second event right after is only recorded and leaves the
 * stamp as it was. Moving the stamp back 62 seconds lets the third event submit everything,
 * emptying the recorded list.
 */
package radar.weather.amber.com.radar.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdAmazonAnalyticsToolsTest {

    @Test
    public void submitsAtMostOnceIn62Seconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventClient client = MobileAnalyticsManager.getOrCreateInstance(app, "YOUR_ANALYTICS_APP_ID",
                "YOUR_IDENTITY_POOL_ID").getEventClient();
        Field lastAttempt = AdAmazonAnalyticsTools.class.getDeclaredField("lastSubmissionAttemptTime");
        lastAttempt.setAccessible(true);
        // The field is static, so null is the target.
        lastAttempt.setLong(null, 0);

        AdAmazonAnalyticsTools.getInstance().sendEvent(app, "first", null);
        assertEquals("first", last(client.getSubmittedEvents()).getEventType());
        long attempt = lastAttempt.getLong(null);
        assertTrue(attempt > 0);

        AdAmazonAnalyticsTools.getInstance().sendEvent(app, "second", null);
        assertEquals("second", last(client.getRecordedEvents()).getEventType());
        assertEquals(attempt, lastAttempt.getLong(null));

        // Moving the stamp back 62 s makes the gap since the last attempt at least 62 s without
        // waiting.
        lastAttempt.setLong(null, attempt - 62 * 1000);
        AdAmazonAnalyticsTools.getInstance().sendEvent(app, "third", null);
        // The submit also takes the earlier recorded event, so nothing is left waiting.
        assertTrue(client.getRecordedEvents().isEmpty());
        assertEquals("third", last(client.getSubmittedEvents()).getEventType());
    }

    private static AnalyticsEvent last(List<AnalyticsEvent> events) {
        return events.get(events.size() - 1);
    }
}
