/*
 * Robolectric tests for the formatting helpers and two custom views. The helper tests cover
 * wind-grade bands and unit conversions in WeatherDataFormatUtil. The view tests cover how AqiView
 * shows a missing value and the order of callbacks CustomScrollView sends during a drag. Each view
 * is built directly on the Robolectric application and checked right away, with no activity around
 * it.
 */
package radar.weather.amber.com.radar.weather;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.utils.UnitUtils;
import radar.weather.amber.com.radar.weather.utils.WeatherDataFormatUtil;
import radar.weather.amber.com.radar.weather.view.AqiView;
import radar.weather.amber.com.radar.weather.view.CustomScrollView;

@RunWith(RobolectricTestRunner.class)
public class WeatherViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void windBandsMeetAtTheirEdgesAndMilesComeFromKilometres() {
        // speeds and grades pair up by index. Neighbouring values such as 0.25 and 0.3, or 1.55
        // and 1.6, sit on either side of a band edge, and a negative speed must give the empty
        // grade.
        float[] speeds = {0f, 0.2f, 0.25f, 0.3f, 1.55f, 1.6f, 13.9f, 41.4f, 50f, -1f};
        String[] grades = {"0", "0", "0", "1", "1", "2", "7", "13", "13", ""};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], grades[i], WeatherDataFormatUtil.getWindSpeedGradeByWindSpeed(speeds[i]));
        }
        assertEquals(13f, WeatherDataFormatUtil.getWindSpeedByState(app, 0, 50f), 0f);
        // -999 must come back unchanged rather than converted, so the missing marker stays
        // recognisable.
        assertEquals(-999f, WeatherDataFormatUtil.getWindSpeedByState(app, 0, -999f), 0f);
        // 1000 in unit type three must give 0.62, the kilometre-to-mile ratio rounded to two
        // places.
        assertEquals(0.62, WeatherDataFormatUtil.getDistanceByState(UnitUtils.UNIT_TYPE_THREE, 1000), 1e-9);
    }

    @Test
    public void missingAqiShowsAsMissing() {
        AqiView view = new AqiView(app, null);
        // -999 is the missing value; the grade line must then be empty.
        view.setAqi(-999);
        assertEquals("AQI --", WeatherTestData.text(view, R.id.text_aqi_value));
        assertEquals("", WeatherTestData.text(view, R.id.text_aqi_grade));
    }

    @Test
    public void scrollViewReportsScrollStateAndBottom() {
        final List<String> events = new ArrayList<>();
        CustomScrollView view = new CustomScrollView(app, null);
        View content = new View(app);
        // The content is 1000 tall inside a viewport 200 tall, so the furthest scroll is 1000 -
        // 200 = 800.
        content.setMinimumHeight(1000);
        view.addView(content);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        view.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                events.add("scroll " + scrollY);
            }

            @Override
            public void onScrollStateChanged(CustomScrollView v, int scrollState) {
                events.add("state " + scrollState);
            }

            @Override
            public void onBottomArrived() {
                events.add("bottom");
            }
        });
        // The down event must start the drag, which is reported as state 1 before any scroll.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 150, 0));
        view.scrollTo(0, 400);
        // The scroll view caps 900 at 800, so the listener reports 800, followed by the bottom
        // callback.
        view.scrollTo(0, 900);
        // Lifting the finger must report state 0 last.
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 50, 0));
        assertEquals(Arrays.asList("state 1", "scroll 400", "scroll 800", "bottom", "state 0"), events);
    }
}
