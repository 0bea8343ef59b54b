/*
 * Maps HourlyWeather objects to rows of the hourly_weather_table SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long _id. The ordinals in Properties tie together the column
 * order in createTable, the statement slots in bindValues (ordinal + 1) and the cursor columns in
 * readEntity (offset + ordinal). Adding or moving a column means changing all four in step. Only
 * the id, conditionId and windDirection may be NULL. After an insert the new row id is written
 * back to the entity for later key lookups.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;

/**
 * DAO for table "hourly_weather_table".
*/
public class HourlyWeatherDao extends AbstractDao<HourlyWeather, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL, so a rename has to reach all
     * three places.
     */
    public static final String TABLENAME = "hourly_weather_table";

    /**
     * Properties of entity HourlyWeather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks the key column, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * weatherDataId is kept in the column location_id, so a query built from this Property
         * filters on location_id.
         */
        public final static Property WeatherDataId = new Property(1, int.class, "weatherDataId", false, "location_id");
        public final static Property ConditionId = new Property(2, String.class, "conditionId", false, "condition_id");
        public final static Property IconId = new Property(3, int.class, "iconId", false, "icon_id");
        public final static Property Temp = new Property(4, int.class, "temp", false, "temp");
        /**
         * The field ranfall is stored in the column rainfall, so a query should use this Property
         * instead of spelling the column name.
         */
        public final static Property Ranfall = new Property(5, float.class, "ranfall", false, "rainfall");
        public final static Property Precipitation = new Property(6, int.class, "precipitation", false, "precipitation");
        public final static Property ThunderPrecip = new Property(7, int.class, "thunderPrecip", false, "thunder_precip");
        public final static Property WindDirection = new Property(8, String.class, "windDirection", false, "wind_direction");
        public final static Property WindSpeed = new Property(9, float.class, "windSpeed", false, "wind_speed");
        public final static Property Uv = new Property(10, int.class, "uv", false, "uv");
        public final static Property Visibility = new Property(11, int.class, "visibility", false, "visibility");
        public final static Property RealFeel = new Property(12, int.class, "realFeel", false, "real_feel");
        public final static Property Humidity = new Property(13, int.class, "humidity", false, "humidity");
        public final static Property DewPoint = new Property(14, float.class, "dewPoint", false, "dew_point");
        /**
         * Ordinal 15 is the highest, giving slots 1 to 16 in the bind statements and columns up to
         * offset + 15 in readEntity.
         */
        public final static Property TimeMills = new Property(15, long.class, "timeMills", false, "time_mills");
    }


    public HourlyWeatherDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the form DaoSession uses, tying the DAO to its session.
     */
    public HourlyWeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"hourly_weather_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"location_id\" INTEGER NOT NULL ," + // 1: weatherDataId
                "\"condition_id\" TEXT," + // 2: conditionId
                "\"icon_id\" INTEGER NOT NULL ," + // 3: iconId
                "\"temp\" INTEGER NOT NULL ," + // 4: temp
                "\"rainfall\" REAL NOT NULL ," + // 5: ranfall
                "\"precipitation\" INTEGER NOT NULL ," + // 6: precipitation
                "\"thunder_precip\" INTEGER NOT NULL ," + // 7: thunderPrecip
                "\"wind_direction\" TEXT," + // 8: windDirection
                "\"wind_speed\" REAL NOT NULL ," + // 9: windSpeed
                "\"uv\" INTEGER NOT NULL ," + // 10: uv
                "\"visibility\" INTEGER NOT NULL ," + // 11: visibility
                "\"real_feel\" INTEGER NOT NULL ," + // 12: realFeel
                "\"humidity\" INTEGER NOT NULL ," + // 13: humidity
                "\"dew_point\" REAL NOT NULL ," + // 14: dewPoint
                "\"time_mills\" INTEGER NOT NULL );"); // 15: timeMills
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error; when it succeeds, all
        // hourly rows are gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hourly_weather_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HourlyWeather entity) {
        // A reused statement would otherwise keep values from the previous entity in the slots
        // that null fields skip below.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL and SQLite picks the id. A set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot is ordinal plus one; weatherDataId, ordinal 1, goes in slot 2.
        stmt.bindLong(2, entity.getWeatherDataId());
 
        String conditionId = entity.getConditionId();
        // Null strings are left unbound, so the nullable TEXT column stores NULL.
        if (conditionId != null) {
            stmt.bindString(3, conditionId);
        }
        stmt.bindLong(4, entity.getIconId());
        stmt.bindLong(5, entity.getTemp());
        // Float fields go into REAL columns as doubles; widening a float is exact, so 0.25f is
        // stored as 0.25.
        stmt.bindDouble(6, entity.getRanfall());
        stmt.bindLong(7, entity.getPrecipitation());
        stmt.bindLong(8, entity.getThunderPrecip());
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(9, windDirection);
        }
        stmt.bindDouble(10, entity.getWindSpeed());
        stmt.bindLong(11, entity.getUv());
        stmt.bindLong(12, entity.getVisibility());
        stmt.bindLong(13, entity.getRealFeel());
        stmt.bindLong(14, entity.getHumidity());
        // dewPoint is a float like windSpeed and is bound the same way.
        stmt.bindDouble(15, entity.getDewPoint());
        // timeMills, ordinal 15, lands in the last slot, 16.
        stmt.bindLong(16, entity.getTimeMills());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HourlyWeather entity) {
        // Binds the same slots as the DatabaseStatement overload above, for Android's
        // SQLiteStatement; a new column must be bound in both.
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
        stmt.bindDouble(6, entity.getRanfall());
        stmt.bindLong(7, entity.getPrecipitation());
        stmt.bindLong(8, entity.getThunderPrecip());
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(9, windDirection);
        }
        stmt.bindDouble(10, entity.getWindSpeed());
        stmt.bindLong(11, entity.getUv());
        stmt.bindLong(12, entity.getVisibility());
        stmt.bindLong(13, entity.getRealFeel());
        stmt.bindLong(14, entity.getHumidity());
        stmt.bindDouble(15, entity.getDewPoint());
        stmt.bindLong(16, entity.getTimeMills());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not the 0 getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HourlyWeather readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order from the cursor's offset; with offset 0, humidity
        // is read from column 13.
        HourlyWeather entity = new HourlyWeather(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // weatherDataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conditionId
            cursor.getInt(offset + 3), // iconId
            cursor.getInt(offset + 4), // temp
            cursor.getFloat(offset + 5), // ranfall
            cursor.getInt(offset + 6), // precipitation
            cursor.getInt(offset + 7), // thunderPrecip
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // windDirection
            cursor.getFloat(offset + 9), // windSpeed
            cursor.getInt(offset + 10), // uv
            cursor.getInt(offset + 11), // visibility
            cursor.getInt(offset + 12), // realFeel
            cursor.getInt(offset + 13), // humidity
            cursor.getFloat(offset + 14), // dewPoint
            cursor.getLong(offset + 15) // timeMills
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HourlyWeather entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeatherDataId(cursor.getInt(offset + 1));
        entity.setConditionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconId(cursor.getInt(offset + 3));
        entity.setTemp(cursor.getInt(offset + 4));
        entity.setRanfall(cursor.getFloat(offset + 5));
        entity.setPrecipitation(cursor.getInt(offset + 6));
        entity.setThunderPrecip(cursor.getInt(offset + 7));
        entity.setWindDirection(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWindSpeed(cursor.getFloat(offset + 9));
        entity.setUv(cursor.getInt(offset + 10));
        entity.setVisibility(cursor.getInt(offset + 11));
        entity.setRealFeel(cursor.getInt(offset + 12));
        entity.setHumidity(cursor.getInt(offset + 13));
        entity.setDewPoint(cursor.getFloat(offset + 14));
        entity.setTimeMills(cursor.getLong(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HourlyWeather entity, long rowId) {
        // Storing the assigned rowId makes hasKey true afterwards, and getKey returns the stored
        // id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HourlyWeather entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(HourlyWeather entity) {
        // True when the entity carries an id, from the caller or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refill an existing HourlyWeather through the
        // three-argument readEntity.
        return true;
    }
    
}
