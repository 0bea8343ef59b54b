package radar.weather.amber.com.radar.weather.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * SKELETON: to be written (issue 7).
 */
public abstract class SettingsBaseActivity extends AppCompatActivity {

    public abstract void beforeFinish();
}
