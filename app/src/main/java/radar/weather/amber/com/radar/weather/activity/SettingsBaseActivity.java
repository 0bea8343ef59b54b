package radar.weather.amber.com.radar.weather.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the settings screens: the action bar's up arrow and the back key both close the screen,
 * calling beforeFinish first.
 */
public abstract class SettingsBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        close();
        return true;
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        beforeFinish();
        finish();
    }

    /**
     * Called before the screen finishes, for saving or sending what it changed.
     */
    public abstract void beforeFinish();
}
