/*
 * Maps CurrentWeather entities to current_weather_table through greenDAO's AbstractDao, keyed by a
 * nullable Long. The nineteen columns keep a single order throughout: Properties ordinal k,
 * createTable position k, statement parameter k+1 and cursor column offset+k. The id, conditionId
 * and windDirection may be null. bindValues leaves those parameters unbound, which stays SQL NULL
 * after clearBindings, and readEntity tests them with isNull. When the id is null on insert,
 * SQLite assigns one. updateKeyAfterInsert copies that id back, and hasKey reports whether the
 * entity has an id.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;

/** 
 * DAO for table "current_weather_table".
*/
public class CurrentWeatherDao extends AbstractDao<CurrentWeather, Long> {

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "current_weather_table";

    /**
     * Properties of entity CurrentWeather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.class rather than long.class allows a null id, which is how a not-yet-inserted
         * entity is represented.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property weatherDataId is stored in the column location_id; use this Property when
         * querying by it.
         */
        public final static Property WeatherDataId = new Property(1, int.class, "weatherDataId", false, "location_id");
        public final static Property ConditionId = new Property(2, String.class, "conditionId", false, "condition_id");
        public final static Property IconId = new Property(3, int.class, "iconId", false, "icon_id");
        public final static Property Temp = new Property(4, int.class, "temp", false, "temp");
        public final static Property WindDirection = new Property(5, String.class, "windDirection", false, "wind_direction");
        /**
         * A float property stored in a REAL column, written with bindDouble and read with
         * getFloat.
         */
        public final static Property WindSpeed = new Property(6, float.class, "windSpeed", false, "wind_speed");
        public final static Property Pressure = new Property(7, int.class, "pressure", false, "pressure");
        public final static Property Visibility = new Property(8, int.class, "visibility", false, "visibility");
        public final static Property RealFeel = new Property(9, int.class, "realFeel", false, "real_feel");
        public final static Property Humidity = new Property(10, int.class, "humidity", false, "humidity");
        public final static Property DewPoint = new Property(11, int.class, "dewPoint", false, "dew_point");
        public final static Property Uv = new Property(12, int.class, "uv", false, "uv");
        public final static Property Aqi = new Property(13, int.class, "aqi", false, "aqi");
        /**
         * The three time properties are stored as INTEGER columns holding long values; sunrise and
         * sunset map to columns ending in _mills.
         */
        public final static Property UpdateMills = new Property(14, long.class, "updateMills", false, "update_mills");
        public final static Property Sunrise = new Property(15, long.class, "sunrise", false, "sunrise_mills");
        public final static Property Sunset = new Property(16, long.class, "sunset", false, "sunset_mills");
        public final static Property HighTemp = new Property(17, int.class, "highTemp", false, "high_temp");
        public final static Property LowTemp = new Property(18, int.class, "lowTemp", false, "low_temp");
    }


    public CurrentWeatherDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentWeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, SQLite reports an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite choose an id when none is bound and not reuse ids of deleted
        // rows. condition_id and wind_direction are the only columns without NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"current_weather_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"location_id\" INTEGER NOT NULL ," + // 1: weatherDataId
                "\"condition_id\" TEXT," + // 2: conditionId
                "\"icon_id\" INTEGER NOT NULL ," + // 3: iconId
                "\"temp\" INTEGER NOT NULL ," + // 4: temp
                "\"wind_direction\" TEXT," + // 5: windDirection
                "\"wind_speed\" REAL NOT NULL ," + // 6: windSpeed
                "\"pressure\" INTEGER NOT NULL ," + // 7: pressure
                "\"visibility\" INTEGER NOT NULL ," + // 8: visibility
                "\"real_feel\" INTEGER NOT NULL ," + // 9: realFeel
                "\"humidity\" INTEGER NOT NULL ," + // 10: humidity
                "\"dew_point\" INTEGER NOT NULL ," + // 11: dewPoint
                "\"uv\" INTEGER NOT NULL ," + // 12: uv
                "\"aqi\" INTEGER NOT NULL ," + // 13: aqi
                "\"update_mills\" INTEGER NOT NULL ," + // 14: updateMills
                "\"sunrise_mills\" INTEGER NOT NULL ," + // 15: sunrise
                "\"sunset_mills\" INTEGER NOT NULL ," + // 16: sunset
                "\"high_temp\" INTEGER NOT NULL ," + // 17: highTemp
                "\"low_temp\" INTEGER NOT NULL );"); // 18: lowTemp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"current_weather_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentWeather entity) {
        // This matters more here than in a table without nullable columns. A skipped parameter
        // must be NULL, not the value left by the previous entity.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound inserts NULL into _id, so SQLite assigns the next id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWeatherDataId());
 
        // A null conditionId is stored as SQL NULL, which its column allows.
        String conditionId = entity.getConditionId();
        if (conditionId != null) {
            stmt.bindString(3, conditionId);
        }
        stmt.bindLong(4, entity.getIconId());
        stmt.bindLong(5, entity.getTemp());
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(6, windDirection);
        }
        // The float is widened to double for the REAL column.
        stmt.bindDouble(7, entity.getWindSpeed());
        stmt.bindLong(8, entity.getPressure());
        stmt.bindLong(9, entity.getVisibility());
        stmt.bindLong(10, entity.getRealFeel());
        stmt.bindLong(11, entity.getHumidity());
        stmt.bindLong(12, entity.getDewPoint());
        stmt.bindLong(13, entity.getUv());
        stmt.bindLong(14, entity.getAqi());
        // Parameters 15 to 17 hold update_mills, sunrise_mills and sunset_mills, in ordinal order.
        stmt.bindLong(15, entity.getUpdateMills());
        stmt.bindLong(16, entity.getSunrise());
        stmt.bindLong(17, entity.getSunset());
        stmt.bindLong(18, entity.getHighTemp());
        stmt.bindLong(19, entity.getLowTemp());
    }

    /**
     * Same parameter order and null handling as the DatabaseStatement variant above; the two must
     * be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentWeather entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWeatherDataId());
 
        String conditionId = entity.getConditionId();
        if (conditionId != null) {
            stmt.bindString(3, conditionId);
        }
        stmt.bindLong(4, entity.getIconId());
        stmt.bindLong(5, entity.getTemp());
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(6, windDirection);
        }
        stmt.bindDouble(7, entity.getWindSpeed());
        stmt.bindLong(8, entity.getPressure());
        stmt.bindLong(9, entity.getVisibility());
        stmt.bindLong(10, entity.getRealFeel());
        stmt.bindLong(11, entity.getHumidity());
        stmt.bindLong(12, entity.getDewPoint());
        stmt.bindLong(13, entity.getUv());
        stmt.bindLong(14, entity.getAqi());
        stmt.bindLong(15, entity.getUpdateMills());
        stmt.bindLong(16, entity.getSunrise());
        stmt.bindLong(17, entity.getSunset());
        stmt.bindLong(18, entity.getHighTemp());
        stmt.bindLong(19, entity.getLowTemp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id is returned as null rather than as 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrentWeather readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 through offset+18. With offset 0, temp is column 4 and lowTemp is
        // column 18.
        CurrentWeather entity = new CurrentWeather(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // weatherDataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conditionId
            cursor.getInt(offset + 3), // iconId
            cursor.getInt(offset + 4), // temp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // windDirection
            cursor.getFloat(offset + 6), // windSpeed
            cursor.getInt(offset + 7), // pressure
            cursor.getInt(offset + 8), // visibility
            cursor.getInt(offset + 9), // realFeel
            cursor.getInt(offset + 10), // humidity
            cursor.getInt(offset + 11), // dewPoint
            cursor.getInt(offset + 12), // uv
            cursor.getInt(offset + 13), // aqi
            cursor.getLong(offset + 14), // updateMills
            cursor.getLong(offset + 15), // sunrise
            cursor.getLong(offset + 16), // sunset
            cursor.getInt(offset + 17), // highTemp
            cursor.getInt(offset + 18) // lowTemp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentWeather entity, int offset) {
        // Overwrites every field of an existing instance, using the same column map and null
        // checks as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeatherDataId(cursor.getInt(offset + 1));
        entity.setConditionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconId(cursor.getInt(offset + 3));
        entity.setTemp(cursor.getInt(offset + 4));
        entity.setWindDirection(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWindSpeed(cursor.getFloat(offset + 6));
        entity.setPressure(cursor.getInt(offset + 7));
        entity.setVisibility(cursor.getInt(offset + 8));
        entity.setRealFeel(cursor.getInt(offset + 9));
        entity.setHumidity(cursor.getInt(offset + 10));
        entity.setDewPoint(cursor.getInt(offset + 11));
        entity.setUv(cursor.getInt(offset + 12));
        entity.setAqi(cursor.getInt(offset + 13));
        entity.setUpdateMills(cursor.getLong(offset + 14));
        entity.setSunrise(cursor.getLong(offset + 15));
        entity.setSunset(cursor.getLong(offset + 16));
        entity.setHighTemp(cursor.getInt(offset + 17));
        entity.setLowTemp(cursor.getInt(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrentWeather entity, long rowId) {
        // Stores the id SQLite assigned, so a later update or delete finds this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentWeather entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentWeather entity) {
        // False until an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write values from refresh and reload back into existing
        // instances.
        return true;
    }
    
}
