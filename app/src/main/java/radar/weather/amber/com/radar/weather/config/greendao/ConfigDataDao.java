/*
 * Maps ConfigData entities to the config_table SQLite table through greenDAO's AbstractDao, keyed
 * by a primitive long. Properties, createTable, bindValues and readEntity all share one column
 * order of eleven columns. Property ordinal k is statement parameter k+1 and cursor column
 * offset+k. The boolean is stored as a 0/1 integer. Because the key is primitive, every row
 * carries an id that is bound explicitly on insert, and updateKeyAfterInsert writes the row id
 * back into the entity.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.ConfigData;

/** 
 * DAO for table "config_table".
*/
public class ConfigDataDao extends AbstractDao<ConfigData, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "config_table";

    /**
     * Properties of entity ConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal must equal the column's position in createTable.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property IsClock24Formate = new Property(1, boolean.class, "isClock24Formate", false, "clock_formate");
        /**
         * The column name here differs from the property name, so queries should use this Property
         * rather than a hand-written column name.
         */
        public final static Property DateFormate = new Property(2, int.class, "dateFormate", false, "data_formate");
        public final static Property TempUnit = new Property(3, int.class, "tempUnit", false, "temp_unit");
        public final static Property TempUnitName = new Property(4, String.class, "tempUnitName", false, "temp_unit_name");
        public final static Property VisibilityUnit = new Property(5, int.class, "visibilityUnit", false, "visibility_unit");
        public final static Property VisibilityUnitName = new Property(6, String.class, "visibilityUnitName", false, "visibility_unit_name");
        public final static Property SpeedUnit = new Property(7, int.class, "speedUnit", false, "speed_unit");
        public final static Property SpeedUnitName = new Property(8, String.class, "speedUnitName", false, "speed_unit_name");
        public final static Property PressureUnit = new Property(9, int.class, "pressureUnit", false, "pressure_unit");
        public final static Property PressureUnitName = new Property(10, String.class, "pressureUnitName", false, "pressure_unit_name");
    }


    public ConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With an empty prefix, creating a table that already exists makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is NOT NULL, and _id is a plain INTEGER PRIMARY KEY, so an explicitly bound
        // id is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"config_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"clock_formate\" INTEGER NOT NULL ," + // 1: isClock24Formate
                "\"data_formate\" INTEGER NOT NULL ," + // 2: dateFormate
                "\"temp_unit\" INTEGER NOT NULL ," + // 3: tempUnit
                "\"temp_unit_name\" TEXT NOT NULL ," + // 4: tempUnitName
                "\"visibility_unit\" INTEGER NOT NULL ," + // 5: visibilityUnit
                "\"visibility_unit_name\" TEXT NOT NULL ," + // 6: visibilityUnitName
                "\"speed_unit\" INTEGER NOT NULL ," + // 7: speedUnit
                "\"speed_unit_name\" TEXT NOT NULL ," + // 8: speedUnitName
                "\"pressure_unit\" INTEGER NOT NULL ," + // 9: pressureUnit
                "\"pressure_unit_name\" TEXT NOT NULL );"); // 10: pressureUnitName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"config_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigData entity) {
        // Clears values left from an earlier entity when the statement is reused.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        // True is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(2, entity.getIsClock24Formate() ? 1L: 0L);
        stmt.bindLong(3, entity.getDateFormate());
        stmt.bindLong(4, entity.getTempUnit());
        // The four name strings are bound without a null check, matching their NOT NULL columns.
        stmt.bindString(5, entity.getTempUnitName());
        stmt.bindLong(6, entity.getVisibilityUnit());
        stmt.bindString(7, entity.getVisibilityUnitName());
        stmt.bindLong(8, entity.getSpeedUnit());
        stmt.bindString(9, entity.getSpeedUnitName());
        stmt.bindLong(10, entity.getPressureUnit());
        stmt.bindString(11, entity.getPressureUnitName());
    }

    /**
     * Same parameter order as the DatabaseStatement variant above; the two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigData entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getIsClock24Formate() ? 1L: 0L);
        stmt.bindLong(3, entity.getDateFormate());
        stmt.bindLong(4, entity.getTempUnit());
        stmt.bindString(5, entity.getTempUnitName());
        stmt.bindLong(6, entity.getVisibilityUnit());
        stmt.bindString(7, entity.getVisibilityUnitName());
        stmt.bindLong(8, entity.getSpeedUnit());
        stmt.bindString(9, entity.getSpeedUnitName());
        stmt.bindLong(10, entity.getPressureUnit());
        stmt.bindString(11, entity.getPressureUnitName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without an isNull check because the column is NOT NULL and the key type is a
        // primitive long.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ConfigData readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row. With offset 0, tempUnit
        // is column 3; with offset 5, it is column 8.
        ConfigData entity = new ConfigData(
            cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isClock24Formate
            cursor.getInt(offset + 2), // dateFormate
            cursor.getInt(offset + 3), // tempUnit
            cursor.getString(offset + 4), // tempUnitName
            cursor.getInt(offset + 5), // visibilityUnit
            cursor.getString(offset + 6), // visibilityUnitName
            cursor.getInt(offset + 7), // speedUnit
            cursor.getString(offset + 8), // speedUnitName
            cursor.getInt(offset + 9), // pressureUnit
            cursor.getString(offset + 10) // pressureUnitName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigData entity, int offset) {
        // Refills an existing instance in place using the same column map as the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setIsClock24Formate(cursor.getShort(offset + 1) != 0);
        entity.setDateFormate(cursor.getInt(offset + 2));
        entity.setTempUnit(cursor.getInt(offset + 3));
        entity.setTempUnitName(cursor.getString(offset + 4));
        entity.setVisibilityUnit(cursor.getInt(offset + 5));
        entity.setVisibilityUnitName(cursor.getString(offset + 6));
        entity.setSpeedUnit(cursor.getInt(offset + 7));
        entity.setSpeedUnitName(cursor.getString(offset + 8));
        entity.setPressureUnit(cursor.getInt(offset + 9));
        entity.setPressureUnitName(cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConfigData entity, long rowId) {
        // The row id that SQLite reports for the insert equals _id, since _id is the INTEGER
        // PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConfigData entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ConfigData entity) {
        // Throws UnsupportedOperationException on every call, so any code path that asks this DAO
        // whether a ConfigData has a key fails.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write values from refresh and reload back into existing
        // instances.
        return true;
    }
    
}
