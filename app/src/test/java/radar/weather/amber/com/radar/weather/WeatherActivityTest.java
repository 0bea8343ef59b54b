/*
 * Tests how WeatherActivity renders stored weather, the update it requests when nothing is stored,
 * and its settings and back buttons. WeatherTestData.store writes a fixed Berlin forecast before
 * the activity is built, so setup() renders it at once. The database singleton is torn down after
 * each test so stored data does not reach the next one. Small helpers read text, container
 * children and icon resource ids, which keeps the assertions short.
 */
package radar.weather.amber.com.radar.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.activity.WeatherSettingActivity;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
    /**
     * JUnit creates a new instance for each test method, so this runs once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // A test expecting an empty store runs in the same process, so data stored here must not
        // outlive this test.
        WeatherDBManager.getInstance(app).destroySelf();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(WeatherActivity activity, int viewId, int index) {
        return ((ViewGroup) activity.findViewById(viewId)).getChildAt(index);
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
        // compared by resource id, not by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.img_row_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void storedWeatherShowsAtOnce() {
        // Stored before the activity is built, so the first render already has data.
        WeatherTestData.store(app);
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.action_bar_title).getVisibility());
        assertEquals("Berlin", text(a.findViewById(R.id.action_bar_title)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.now_view).getVisibility());
        // Celsius is the default; the settings test shows the same 20 degrees as 68°F.
        assertEquals("20°C", text(a.findViewById(R.id.text_now_temp)));
        assertEquals("Partly cloudy", text(a.findViewById(R.id.text_now_condition)));
        assertEquals("25°", text(a.findViewById(R.id.text_now_high_temp)));
        assertEquals("15°", text(a.findViewById(R.id.text_now_low_temp)));
        assertEquals("18°", text(a.findViewById(R.id.text_now_feels_temp)));
        // 1.55 lay between two wind bands and crashed the screen.
        assertEquals("N 1.0 Bft", text(a.findViewById(R.id.text_now_detail_wind)));
        assertEquals("60%", text(a.findViewById(R.id.text_now_detail_humidity)));
        assertEquals("10000.0 m", text(a.findViewById(R.id.text_now_detail_visibility)));
        assertEquals("1013.0 hPa", text(a.findViewById(R.id.text_now_detail_pressure)));
        assertEquals("Moderate", text(a.findViewById(R.id.text_now_detail_uv)));
        int h = WeatherTestData.hour;
        // Sunrise and sunset fall at the location's hour and half past it, each with a two-digit
        // hour.
        assertEquals(String.format("%02d:00/%02d:30", h, h), text(a.findViewById(R.id.text_now_detail_sun)));
        assertEquals("N 1.0 Bft", text(a.findViewById(R.id.text_wind_card_wind)));
        assertEquals("AQI 42", text(a.findViewById(R.id.text_aqi_value)));
        assertEquals("Good", text(a.findViewById(R.id.text_aqi_grade)));

        // Hourly: from the location's current hour (three hours ahead of the device), day until
        // sunset half an hour later, night after it.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.hourly_view)).getChildCount());
        View now = row(a, R.id.hourly_view, 0);
        View next = row(a, R.id.hourly_view, 1);
        assertEquals(String.format("%02d:00", h), text(now.findViewById(R.id.text_row_name)));
        assertEquals("20°", text(now.findViewById(R.id.text_row_temp)));
        assertEquals(R.drawable.wic_clear_d, icon(now));
        assertEquals("21°", text(next.findViewById(R.id.text_row_temp)));
        assertEquals(R.drawable.wic_clear_n, icon(next));

        // Daily: from the location's today, at most eight days.
        assertEquals(8, ((ViewGroup) a.findViewById(R.id.daily_view)).getChildCount());
        // Today reads 10°/0° and the next day is one degree higher on both.
        assertEquals("10°/0°", text(row(a, R.id.daily_view, 0).findViewById(R.id.text_row_temp)));
        assertEquals("11°/1°", text(row(a, R.id.daily_view, 1).findViewById(R.id.text_row_temp)));
        assertEquals(R.drawable.wic_clear_d, icon(row(a, R.id.daily_view, 0)));
    }

    @Test
    public void tomorrowSwitchOffLeavesOutTomorrow() {
        // Switched off before storing and launching, so the first render already leaves out
        // tomorrow: row 1 jumps from 11°/1° to 12°/2°.
        Preferences.saveShowTomorrowWeather(app, false);
        WeatherTestData.store(app);
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("10°/0°", text(row(a, R.id.daily_view, 0).findViewById(R.id.text_row_temp)));
        assertEquals("12°/2°", text(row(a, R.id.daily_view, 1).findViewById(R.id.text_row_temp)));
    }

    @Test
    public void nothingStoredStartsUpdateAndFillsOnBroadcast() {
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // With nothing stored, the title and the now panel are INVISIBLE, not GONE, so they keep
        // their place in the layout.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.action_bar_title).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.now_view).getVisibility());
        Intent service = shadowOf(app).getNextStartedService();
        // Skips the Facebook SDK's advertising-id lookups.
        while (service.getComponent() == null) {
            service = shadowOf(app).getNextStartedService();
        }
        assertEquals(WeatherUpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals(WeatherTestData.ACTION + "AUTO_LOCATE", service.getAction());

        // Stored only after the request, so the screen changes only when the broadcast below
        // arrives.
        WeatherTestData.store(app);
        app.sendBroadcast(new Intent(WeatherTestData.ACTION + "UPDATE_WEATHER_SUCCESS"));
        // The receiver runs on the main looper, which must be idled before the views change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Berlin", text(a.findViewById(R.id.action_bar_title)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.now_view).getVisibility());
        assertEquals("20°C", text(a.findViewById(R.id.text_now_temp)));
    }

    @Test
    public void settingsIconOpensSettingsAndBackCloses() {
        WeatherActivity a = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // performClick runs the listener at once, and the settings intent is then popped from the
        // shadow.
        a.findViewById(R.id.ib_weather_setting).performClick();
        assertEquals(WeatherSettingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.main_back_view).performClick();
        // The back view finishes the activity rather than starting another one.
        assertTrue(a.isFinishing());
    }
}
