package radar.weather.amber.com.radar.weather.provider;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import radar.weather.amber.com.radar.weather.config.greendao.DaoMaster;

/**
 * Opens the weather database; the tables are created on first open and rebuilt when the schema
 * version changes.
 */
public class WeatherDBHelper extends DaoMaster.OpenHelper {

    public WeatherDBHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
