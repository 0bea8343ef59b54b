package radar.weather.amber.com.radar;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.activity.WeatherSettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(WeatherActivity.class).setup().get());
        assertNotNull(Robolectric.buildActivity(WeatherSettingActivity.class).setup().get());
    }
}
