/*
 * Maps DailyWeather objects to rows of the daily_weather_table SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long _id. Properties fixes each field's ordinal and column
 * name. createTable lays the columns out in that same order, bindValues writes each field to
 * statement slot ordinal + 1, and readEntity reads it back from cursor column offset + ordinal, so
 * all four must change together when a column is added or moved. The id and the String fields may
 * be NULL; every primitive field is NOT NULL. After an insert the new row id is copied into the
 * entity, and the key methods at the end rely on that copy.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;

/**
 * DAO for table "daily_weather_table".
*/
public class DailyWeatherDao extends AbstractDao<DailyWeather, Long> {

    /**
     * createTable and dropTable repeat this name in their SQL, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "daily_weather_table";

    /**
     * Properties of entity DailyWeather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks this as the key column, stored under _id
         * rather than under the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The field weatherDataId is stored in the column location_id, so a query built from this
         * Property filters on location_id.
         */
        public final static Property WeatherDataId = new Property(1, int.class, "weatherDataId", false, "location_id");
        public final static Property ConditionId = new Property(2, String.class, "conditionId", false, "condition_id");
        public final static Property IconId = new Property(3, int.class, "iconId", false, "icon_id");
        public final static Property Rainfall = new Property(4, float.class, "rainfall", false, "rainfall");
        public final static Property Precipitation = new Property(5, int.class, "precipitation", false, "precipitation");
        public final static Property ThunderPrecip = new Property(6, int.class, "thunderPrecip", false, "thunder_precip");
        public final static Property HighTemp = new Property(7, int.class, "highTemp", false, "high_temp");
        public final static Property LowTemp = new Property(8, int.class, "lowTemp", false, "low_temp");
        public final static Property Sunrise = new Property(9, String.class, "sunrise", false, "sun_rise");
        public final static Property Sunset = new Property(10, String.class, "sunset", false, "sun_set");
        public final static Property Moonrise = new Property(11, String.class, "moonrise", false, "moon_rise");
        public final static Property Moonset = new Property(12, String.class, "moonset", false, "moon_set");
        public final static Property WindDirection = new Property(13, String.class, "windDirection", false, "wind_direction");
        public final static Property WindSpeed = new Property(14, float.class, "windSpeed", false, "wind_speed");
        public final static Property Daytime = new Property(15, int.class, "daytime", false, "daytime");
        public final static Property Uv = new Property(16, int.class, "uv", false, "uv");
        public final static Property MoonPhase = new Property(17, int.class, "moonPhase", false, "moon_phase");
        /**
         * Ordinal 18 is the highest, so the bind statements use slots 1 to 19 and readEntity reads
         * up to column offset + 18.
         */
        public final static Property TimeMills = new Property(18, long.class, "timeMills", false, "time_mills");
    }


    /**
     * DaoSession uses the two-argument form below, which also ties the DAO to its session.
     */
    public DailyWeatherDao(DaoConfig config) {
        super(config);
    }
    
    public DailyWeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"daily_weather_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"location_id\" INTEGER NOT NULL ," + // 1: weatherDataId
                "\"condition_id\" TEXT," + // 2: conditionId
                "\"icon_id\" INTEGER NOT NULL ," + // 3: iconId
                "\"rainfall\" REAL NOT NULL ," + // 4: rainfall
                "\"precipitation\" INTEGER NOT NULL ," + // 5: precipitation
                "\"thunder_precip\" INTEGER NOT NULL ," + // 6: thunderPrecip
                "\"high_temp\" INTEGER NOT NULL ," + // 7: highTemp
                "\"low_temp\" INTEGER NOT NULL ," + // 8: lowTemp
                "\"sun_rise\" TEXT," + // 9: sunrise
                "\"sun_set\" TEXT," + // 10: sunset
                "\"moon_rise\" TEXT," + // 11: moonrise
                "\"moon_set\" TEXT," + // 12: moonset
                "\"wind_direction\" TEXT," + // 13: windDirection
                "\"wind_speed\" REAL NOT NULL ," + // 14: windSpeed
                "\"daytime\" INTEGER NOT NULL ," + // 15: daytime
                "\"uv\" INTEGER NOT NULL ," + // 16: uv
                "\"moon_phase\" INTEGER NOT NULL ," + // 17: moonPhase
                "\"time_mills\" INTEGER NOT NULL );"); // 18: timeMills
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that isn't there raises an SQL error. Either way,
        // every stored daily row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"daily_weather_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyWeather entity) {
        // The base class may reuse one statement for many entities. Clearing resets every slot to
        // NULL, so a slot skipped below for a null field doesn't keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns a fresh _id. A set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot numbers are the Property ordinal plus one; for example weatherDataId, ordinal 1,
        // goes in slot 2.
        stmt.bindLong(2, entity.getWeatherDataId());
 
        String conditionId = entity.getConditionId();
        // Null strings are skipped, leaving the slot NULL, which the TEXT columns allow.
        if (conditionId != null) {
            stmt.bindString(3, conditionId);
        }
        stmt.bindLong(4, entity.getIconId());
        // Float fields are bound as doubles into REAL columns; widening is exact, so 2.5f is
        // stored as 2.5.
        stmt.bindDouble(5, entity.getRainfall());
        stmt.bindLong(6, entity.getPrecipitation());
        stmt.bindLong(7, entity.getThunderPrecip());
        stmt.bindLong(8, entity.getHighTemp());
        stmt.bindLong(9, entity.getLowTemp());
 
        String sunrise = entity.getSunrise();
        if (sunrise != null) {
            stmt.bindString(10, sunrise);
        }
 
        String sunset = entity.getSunset();
        if (sunset != null) {
            stmt.bindString(11, sunset);
        }
 
        String moonrise = entity.getMoonrise();
        if (moonrise != null) {
            stmt.bindString(12, moonrise);
        }
 
        String moonset = entity.getMoonset();
        if (moonset != null) {
            stmt.bindString(13, moonset);
        }
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(14, windDirection);
        }
        stmt.bindDouble(15, entity.getWindSpeed());
        stmt.bindLong(16, entity.getDaytime());
        stmt.bindLong(17, entity.getUv());
        stmt.bindLong(18, entity.getMoonPhase());
        // timeMills is already a long, so it is stored without narrowing.
        stmt.bindLong(19, entity.getTimeMills());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyWeather entity) {
        // Binds the same slots as the DatabaseStatement overload above, for Android's own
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
        stmt.bindDouble(5, entity.getRainfall());
        stmt.bindLong(6, entity.getPrecipitation());
        stmt.bindLong(7, entity.getThunderPrecip());
        stmt.bindLong(8, entity.getHighTemp());
        stmt.bindLong(9, entity.getLowTemp());
 
        String sunrise = entity.getSunrise();
        if (sunrise != null) {
            stmt.bindString(10, sunrise);
        }
 
        String sunset = entity.getSunset();
        if (sunset != null) {
            stmt.bindString(11, sunset);
        }
 
        String moonrise = entity.getMoonrise();
        if (moonrise != null) {
            stmt.bindString(12, moonrise);
        }
 
        String moonset = entity.getMoonset();
        if (moonset != null) {
            stmt.bindString(13, moonset);
        }
 
        String windDirection = entity.getWindDirection();
        if (windDirection != null) {
            stmt.bindString(14, windDirection);
        }
        stmt.bindDouble(15, entity.getWindSpeed());
        stmt.bindLong(16, entity.getDaytime());
        stmt.bindLong(17, entity.getUv());
        stmt.bindLong(18, entity.getMoonPhase());
        stmt.bindLong(19, entity.getTimeMills());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset + 0. A NULL there yields null instead of the 0 that getLong
        // would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailyWeather readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. Arguments follow the
        // Properties order, so with offset 0 lowTemp comes from column 8.
        DailyWeather entity = new DailyWeather(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // weatherDataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // conditionId
            cursor.getInt(offset + 3), // iconId
            cursor.getFloat(offset + 4), // rainfall
            cursor.getInt(offset + 5), // precipitation
            cursor.getInt(offset + 6), // thunderPrecip
            cursor.getInt(offset + 7), // highTemp
            cursor.getInt(offset + 8), // lowTemp
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sunrise
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sunset
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // moonrise
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // moonset
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // windDirection
            cursor.getFloat(offset + 14), // windSpeed
            cursor.getInt(offset + 15), // daytime
            cursor.getInt(offset + 16), // uv
            cursor.getInt(offset + 17), // moonPhase
            cursor.getLong(offset + 18) // timeMills
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DailyWeather entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column positions
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWeatherDataId(cursor.getInt(offset + 1));
        entity.setConditionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconId(cursor.getInt(offset + 3));
        entity.setRainfall(cursor.getFloat(offset + 4));
        entity.setPrecipitation(cursor.getInt(offset + 5));
        entity.setThunderPrecip(cursor.getInt(offset + 6));
        entity.setHighTemp(cursor.getInt(offset + 7));
        entity.setLowTemp(cursor.getInt(offset + 8));
        entity.setSunrise(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSunset(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoonrise(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMoonset(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWindDirection(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWindSpeed(cursor.getFloat(offset + 14));
        entity.setDaytime(cursor.getInt(offset + 15));
        entity.setUv(cursor.getInt(offset + 16));
        entity.setMoonPhase(cursor.getInt(offset + 17));
        entity.setTimeMills(cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DailyWeather entity, long rowId) {
        // Copying rowId back lets getKey and hasKey treat the entity as stored; the first insert
        // into a fresh table sets id to 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DailyWeather entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DailyWeather entity) {
        // True once the entity has an id, whether set by the caller or copied in after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refill an existing entity through the three-argument
        // readEntity.
        return true;
    }
    
}
