/*
 * Tests WeatherSettingActivity: the values it shows on open, what choosing from its dialogs saves
 * and broadcasts, the tomorrow switch, and the order of beforeFinish and finishing on up and back.
 * A choice is made by clicking a row's click area and then an item in the newest AlertDialog's
 * list. Saved values are read back from the database config or Preferences, and broadcasts from
 * the shadow application. ProbeActivity subclasses the screen to log whether isFinishing was
 * already true when beforeFinish ran.
 */
package radar.weather.amber.com.radar.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.activity.WeatherSettingActivity;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.view.SettingsItemView;

@RunWith(RobolectricTestRunner.class)
public class WeatherSettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records whether the screen was already finishing when beforeFinish ran. */
    public static class ProbeActivity extends WeatherSettingActivity {
        /**
         * Gets one word per call, so a single "before " means exactly one call, made before
         * finishing began.
         */
        String calls = "";

        @Override
        public void beforeFinish() {
            calls += isFinishing() ? "late " : "before ";
        }
    }

    @After
    public void tearDown() {
        // Clears the database singleton so a unit saved by one test does not change another.
        WeatherDBManager.getInstance(app).destroySelf();
    }

    private WeatherSettingActivity open() {
        return Robolectric.buildActivity(WeatherSettingActivity.class).setup().get();
    }

    private static String rightDesc(WeatherSettingActivity s, int sivId) {
        // Reads the right-hand description view inside the setting row.
        return WeatherTestData.text(s.findViewById(sivId), R.id.text_setting_item_right_desc);
    }

    private static void choose(WeatherSettingActivity s, int sivId, int item) {
        s.findViewById(sivId).findViewById(R.id.ll_setting_item_click).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private boolean configChangedSent() {
        // Searches every broadcast sent in this test, so neither order nor count matters.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ((WeatherTestData.ACTION + "CONFIG_CHANGED").equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensShowingCurrentSettings() {
        WeatherSettingActivity s = open();
        assertEquals("°C", rightDesc(s, R.id.siv_weather_item_temp_unit));
        assertEquals("2h", rightDesc(s, R.id.siv_weather_item_interval));
        assertTrue(((SettingsItemView) s.findViewById(R.id.siv_weather_item_tomorrow_switch)).isSwitchChecked());
    }

    @Test
    public void choosingFahrenheitSavesBroadcastsAndRedrawsWeather() {
        // Opened with nothing stored, the weather screen listens for broadcasts.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Stored after the weather screen is built, so that screen stays in its listening state
        // and only the config-changed broadcast redraws it.
        WeatherTestData.store(app);
        WeatherSettingActivity s = open();
        // Item 1 is Fahrenheit, saved as temperature unit 1 in the config row.
        choose(s, R.id.siv_weather_item_temp_unit, 1);
        assertEquals(1, WeatherDBManager.getInstance(app).queryConfigData().getTempUnit());
        assertEquals("°F", rightDesc(s, R.id.siv_weather_item_temp_unit));
        assertTrue(configChangedSent());
        // Idling delivers the broadcast to the weather screen, which redraws 20°C as 68°F.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("68°F", ((TextView) weather.findViewById(R.id.text_now_temp)).getText().toString());
    }

    @Test
    public void choosingIntervalSavesAndShowsIt() {
        WeatherSettingActivity s = open();
        // Item 0 is the half-hour interval: 30 × 60 × 1000 = 1,800,000 ms, shown as 0.5h.
        choose(s, R.id.siv_weather_item_interval, 0);
        assertEquals(30 * 60 * 1000, Preferences.readWeatherUpdateInterval(app));
        assertEquals("0.5h", rightDesc(s, R.id.siv_weather_item_interval));
    }

    @Test
    public void tappingSwitchRowFlipsSavesAndBroadcasts() {
        WeatherSettingActivity s = open();
        // A tap anywhere on the row's click area flips the switch, which starts checked as the
        // first test shows.
        s.findViewById(R.id.siv_weather_item_tomorrow_switch).findViewById(R.id.ll_setting_item_click).performClick();
        assertFalse(((SettingsItemView) s.findViewById(R.id.siv_weather_item_tomorrow_switch)).isSwitchChecked());
        assertFalse(Preferences.readShowTomorrowWeather(app));
        assertTrue(configChangedSent());
    }

    @Test
    public void upAndBackFinishAfterBeforeFinish() {
        ProbeActivity up = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // The up button arrives as the home menu item, and beforeFinish must run while isFinishing
        // is still false.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertEquals("before ", up.calls);
        ProbeActivity back = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        // Back takes the same path: one beforeFinish call, then finishing.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals("before ", back.calls);
    }
}
