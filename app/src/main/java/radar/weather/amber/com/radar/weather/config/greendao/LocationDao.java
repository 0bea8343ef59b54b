/*
 * Maps Location entities to rows of location_table for greenDAO. Three orderings have to line up:
 * the Properties ordinals 0 to 9, the column order in createTable, the bindValues parameters 1 to
 * 10 and the readEntity cursor positions offset+0 to offset+9. Adding or moving a column therefore
 * means changing all of them together. The _id column is the row key; a null id is left unbound so
 * SQLite assigns one on insert, and updateKeyAfterInsert copies it back into the entity.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.Location;

/** 
 * DAO for table "location_table".
*/
public class LocationDao extends AbstractDao<Location, Long> {

    public static final String TABLENAME = "location_table";

    /**
     * Properties of entity Location.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument), and it maps to
         * column _id, the value readKey and getKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * lat, lon and gmtOffset are primitive types, so they can never be null and their columns
         * are NOT NULL; the String properties may be null.
         */
        public final static Property Lat = new Property(1, double.class, "lat", false, "lat");
        public final static Property Lon = new Property(2, double.class, "lon", false, "lon");
        public final static Property Level0 = new Property(3, String.class, "level0", false, "level0");
        public final static Property Level1 = new Property(4, String.class, "level1", false, "level1");
        public final static Property Level2 = new Property(5, String.class, "level2", false, "level2");
        public final static Property Level3 = new Property(6, String.class, "level3", false, "level3");
        public final static Property ShownAddress = new Property(7, String.class, "shownAddress", false, "shown_address");
        public final static Property FormatAddress = new Property(8, String.class, "formatAddress", false, "format_address");
        public final static Property GmtOffset = new Property(9, int.class, "gmtOffset", false, "gmt_offset");
    }


    public LocationDao(DaoConfig config) {
        super(config);
    }
    
    public LocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing. With false it fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"location_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"lat\" REAL NOT NULL ," + // 1: lat
                "\"lon\" REAL NOT NULL ," + // 2: lon
                "\"level0\" TEXT," + // 3: level0
                "\"level1\" TEXT," + // 4: level1
                "\"level2\" TEXT," + // 5: level2
                "\"level3\" TEXT," + // 6: level3
                "\"shown_address\" TEXT," + // 7: shownAddress
                "\"format_address\" TEXT," + // 8: formatAddress
                "\"gmt_offset\" INTEGER NOT NULL );"); // 9: gmtOffset
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"location_table\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Location entity) {
        // The statement is reused across entities and null fields are skipped rather than bound.
        // Without clearing, a skipped parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert into the INTEGER PRIMARY KEY column gets
        // a fresh row id from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index is property ordinal plus one, because SQL parameters start at 1. For
        // example, Lat has ordinal 1 and binds to parameter 2.
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
 
        String level0 = entity.getLevel0();
        if (level0 != null) {
            stmt.bindString(4, level0);
        }
 
        String level1 = entity.getLevel1();
        if (level1 != null) {
            stmt.bindString(5, level1);
        }
 
        String level2 = entity.getLevel2();
        if (level2 != null) {
            stmt.bindString(6, level2);
        }
 
        String level3 = entity.getLevel3();
        if (level3 != null) {
            stmt.bindString(7, level3);
        }
 
        String shownAddress = entity.getShownAddress();
        if (shownAddress != null) {
            stmt.bindString(8, shownAddress);
        }
 
        String formatAddress = entity.getFormatAddress();
        if (formatAddress != null) {
            stmt.bindString(9, formatAddress);
        }
        // The int gmtOffset is widened to long by bindLong; the column is INTEGER NOT NULL.
        stmt.bindLong(10, entity.getGmtOffset());
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for Android's own SQLiteStatement.
     * The two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Location entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLon());
 
        String level0 = entity.getLevel0();
        if (level0 != null) {
            stmt.bindString(4, level0);
        }
 
        String level1 = entity.getLevel1();
        if (level1 != null) {
            stmt.bindString(5, level1);
        }
 
        String level2 = entity.getLevel2();
        if (level2 != null) {
            stmt.bindString(6, level2);
        }
 
        String level3 = entity.getLevel3();
        if (level3 != null) {
            stmt.bindString(7, level3);
        }
 
        String shownAddress = entity.getShownAddress();
        if (shownAddress != null) {
            stmt.bindString(8, shownAddress);
        }
 
        String formatAddress = entity.getFormatAddress();
        if (formatAddress != null) {
            stmt.bindString(9, formatAddress);
        }
        stmt.bindLong(10, entity.getGmtOffset());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the same code also
        // works on wider rows that begin with other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Location readEntity(Cursor cursor, int offset) {
        // isNull is checked before each nullable read, so a missing id or text comes back as null
        // rather than a value. lat, lon and gmtOffset are read directly because their columns are
        // NOT NULL.
        Location entity = new Location(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // lat
            cursor.getDouble(offset + 2), // lon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level0
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // level1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // level2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // level3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shownAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // formatAddress
            cursor.getInt(offset + 9) // gmtOffset
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Location entity, int offset) {
        // Refills an existing entity in place, using the same positions as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.getDouble(offset + 1));
        entity.setLon(cursor.getDouble(offset + 2));
        entity.setLevel0(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLevel2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLevel3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShownAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFormatAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGmtOffset(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Location entity, long rowId) {
        // The insert's rowId becomes the entity's id, so later updates or deletes of this object
        // find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Location entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Location entity) {
        // An entity counts as stored once it has an id; a newly built entity with a null id does
        // not.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to update existing rows from changed entities rather than treating
        // them as read-only.
        return true;
    }
    
}
