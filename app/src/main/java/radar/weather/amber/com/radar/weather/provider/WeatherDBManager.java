/*
 * Stores and reads locations, configuration settings and current, hourly and daily weather in the
 * SQLite database, using greenDAO. One manager is shared through getInstance, and it builds a
 * single WeatherDBHelper lazily the first time a database is requested. Each data method opens a
 * new DaoMaster and DaoSession over the readable or writable database, does its DAO work and
 * returns, so no session or query state is kept between calls. Weather rows for one location are
 * grouped by a shared WeatherDataId, and the weather query and delete methods filter on it.
 */
package radar.weather.amber.com.radar.weather.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

import radar.weather.amber.com.radar.weather.config.greendao.ConfigDataDao;
import radar.weather.amber.com.radar.weather.config.greendao.CurrentWeatherDao;
import radar.weather.amber.com.radar.weather.config.greendao.DailyWeatherDao;
import radar.weather.amber.com.radar.weather.config.greendao.DaoMaster;
import radar.weather.amber.com.radar.weather.config.greendao.DaoSession;
import radar.weather.amber.com.radar.weather.config.greendao.HourlyWeatherDao;
import radar.weather.amber.com.radar.weather.config.greendao.LocationDao;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.utils.UnitUtils;

public class WeatherDBManager {

    /**
     * Shared instance; set by getInstance and cleared only by destroySelf.
     */
    private static WeatherDBManager mInstance = null;
    /**
     * Context from the first getInstance call; it is used to build the helper and to look up
     * default unit names in queryConfigData.
     */
    private Context context;

    private static final String WEATHER_DB_NAME = "weather.db";

    /**
     * Drops the shared instance and its context, so the next getInstance builds a new manager with
     * that caller's context. The helper field on this old object is left as it is; the new manager
     * creates its own helper.
     */
    public void destroySelf(){
        if(mInstance!=null){
            mInstance = null;
            context = null;
        }
    }

    /**
     * Created on the first database request and then reused by both accessor methods.
     */
    private WeatherDBHelper weatherOpenHelper;

    /**
     * The unlocked test skips locking once an instance exists, and the second test inside the lock
     * stops two racing threads from each building one. The context argument matters only on the
     * first call; later calls return the existing manager and ignore it.
     */
    public static WeatherDBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WeatherDBManager.class) {
                if (mInstance == null) {
                    mInstance = new WeatherDBManager(context);
                }
            }
        }
        return mInstance;
    }

    private WeatherDBManager(Context context) {
        this.context = context;
    }


    /**
     * Synchronized like the writable accessor, so concurrent first requests create only one
     * helper.
     */
    public synchronized SQLiteDatabase getWeatherDBReadableDatabase() {
        if (weatherOpenHelper == null) {
            weatherOpenHelper = new WeatherDBHelper(context, WEATHER_DB_NAME);
        }
        return weatherOpenHelper.getReadableDatabase();
    }

    public synchronized SQLiteDatabase getWeatherDBWritableDatabase() {
        if (weatherOpenHelper == null) {
            weatherOpenHelper = new WeatherDBHelper(context, WEATHER_DB_NAME);
        }
        return weatherOpenHelper.getWritableDatabase();
    }

    /**
     * Builds a fresh session for each operation, and isWritable picks which database the DaoMaster
     * wraps. Read methods pass false; every insert, update and delete passes true.
     */
    private DaoSession getWeatherDBDaoSession(boolean isWritable) {
        DaoMaster mDaoMaster = new DaoMaster(isWritable ? getWeatherDBWritableDatabase() : getWeatherDBReadableDatabase());
        return mDaoMaster.newSession();
    }

    /**
     * Returns the new row id from greenDAO, narrowed from long to int.
     */
    public int insertCurrentWeather(CurrentWeather current) {
        CurrentWeatherDao currentWeatherDao = getWeatherDBDaoSession(true).getCurrentWeatherDao();
        return (int) currentWeatherDao.insert(current);
    }

    /**
     * A null or empty list does nothing; otherwise all rows are inserted in one transaction.
     */
    public void insertCurrentWeather(List<CurrentWeather> currentWeatherList) {
        if (currentWeatherList != null && !currentWeatherList.isEmpty()) {
            CurrentWeatherDao currentWeatherDao = getWeatherDBDaoSession(true).getCurrentWeatherDao();
            currentWeatherDao.insertInTx(currentWeatherList);
        }
    }

    public int insertHourlyWeather(HourlyWeather hourlyWeather) {
        HourlyWeatherDao hourlyWeatherDao = getWeatherDBDaoSession(true).getHourlyWeatherDao();
        return (int) hourlyWeatherDao.insert(hourlyWeather);
    }

    public void insertHourlyWeather(List<HourlyWeather> hourlyWeatherList) {
        if (hourlyWeatherList != null && !hourlyWeatherList.isEmpty()) {
            HourlyWeatherDao hourlyWeatherDao = getWeatherDBDaoSession(true).getHourlyWeatherDao();
            hourlyWeatherDao.insertInTx(hourlyWeatherList);
        }
    }

    public int insertDailyWeather(DailyWeather dailyWeather) {
        DailyWeatherDao dailyWeatherDao = getWeatherDBDaoSession(true).getDailyWeatherDao();
        return (int) dailyWeatherDao.insert(dailyWeather);
    }

    public void insertDailyWeather(List<DailyWeather> dailyWeatherList) {
        if (dailyWeatherList != null && !dailyWeatherList.isEmpty()) {
            DailyWeatherDao dailyWeatherDao = getWeatherDBDaoSession(true).getDailyWeatherDao();
            dailyWeatherDao.insertInTx(dailyWeatherList);
        }
    }

    public int insertLocation(Location location) {
        LocationDao dao = getWeatherDBDaoSession(true).getLocationDao();
        return (int) dao.insert(location);
    }

    public void insertLocation(List<Location> locations) {
        if (locations != null && !locations.isEmpty()) {
            LocationDao dao = getWeatherDBDaoSession(true).getLocationDao();
            dao.insertInTx(locations);
        }
    }

    /**
     * Its only caller is queryConfigData, which uses it to seed the default row.
     */
    private int insertConfigData(ConfigData configData) {
        ConfigDataDao dao = getWeatherDBDaoSession(true).getConfigDataDao();
        return (int) dao.insert(configData);
    }

    /**
     * Null text fields are replaced with empty strings on the caller's own object before the
     * update, so afterwards shownAddress, formatAddress and level0 to level3 are never null in it.
     * The update matches the row by key, so the location must already be stored; the service
     * inserts a blank row first when the row may be missing.
     */
    public void updateLocation(Location location) {
        if (location.getShownAddress() == null) {
            location.setShownAddress("");
        }
        if (location.getFormatAddress() == null) {
            location.setFormatAddress("");
        }
        if (location.getLevel0() == null) {
            location.setLevel0("");
        }
        if (location.getLevel1() == null) {
            location.setLevel1("");
        }
        if (location.getLevel2() == null) {
            location.setLevel2("");
        }
        if (location.getLevel3() == null) {
            location.setLevel3("");
        }
        LocationDao dao = getWeatherDBDaoSession(true).getLocationDao();
        dao.update(location);
    }

    public void updateConfigData(ConfigData configData) {
        ConfigDataDao dao = getWeatherDBDaoSession(true).getConfigDataDao();
        dao.update(configData);
    }

    /**
     * Returns the single config row stored under CONFIG_ID and creates it on first use. The
     * defaults are the boolean flag set to true, each unit index set to 0, and each unit name
     * (temperature, distance, speed, pressure) taken from UnitUtils for index 0. The default
     * object is returned whichever write path stored it.
     */
    public ConfigData queryConfigData() {
        ConfigDataDao dao = getWeatherDBDaoSession(false).getConfigDataDao();
        ConfigData data = dao.load(CommonConstants.CONFIG_ID);
        if (data == null) {
            data = new ConfigData(
                    CommonConstants.CONFIG_ID,
                    true,
                    0, 0, UnitUtils.getTempUnitName(context, 0),
                    0, UnitUtils.getDistanceUnitName(context, 0),
                    0, UnitUtils.getSpeedUnitName(context, 0),
                    0, UnitUtils.getPressureUnitName(context, 0));
            // An id of zero or less is treated as a failed insert, and the same defaults are then
            // written with an update.
            int id = insertConfigData(data);
            if (id <= 0) {
                updateConfigData(data);
            }
        }
        return data;
    }

    /**
     * The int key is widened to long for the DAO; the method returns null when no row has that
     * key.
     */
    public Location queryLocationByKey(int key) {
        LocationDao dao = getWeatherDBDaoSession(false).getLocationDao();
        return dao.load((long) key);
    }

    public List<Location> queryAllLocations() {
        LocationDao dao = getWeatherDBDaoSession(false).getLocationDao();
        return dao.loadAll();
    }

    public int queryLocationCount() {
        LocationDao dao = getWeatherDBDaoSession(false).getLocationDao();
        return (int) dao.count();
    }

    /**
     * Matches the shown address exactly. When several rows match, only the first in query order is
     * returned; when none match, null is returned.
     */
    public Location queryLocationByShownName(String shownName) {
        LocationDao dao = getWeatherDBDaoSession(false).getLocationDao();
        QueryBuilder<Location> qb = dao.queryBuilder();
        qb.where(LocationDao.Properties.ShownAddress.eq(shownName));
        List<Location> locations = qb.list();
        if (locations != null && !locations.isEmpty()) {
            return locations.get(0);
        }
        return null;
    }

    public ConfigData queryConfigDataByKey(int key) {
        ConfigDataDao dao = getWeatherDBDaoSession(false).getConfigDataDao();
        return dao.load((long) key);
    }

    /**
     * Only the first matching row is returned, so one current-weather row is expected per weather
     * data id; null is returned when there is none.
     */
    public CurrentWeather queryCurrentWeatherByWeatherDataId(int id) {
        CurrentWeatherDao dao = getWeatherDBDaoSession(false).getCurrentWeatherDao();
        QueryBuilder<CurrentWeather> qb = dao.queryBuilder();
        qb.where(CurrentWeatherDao.Properties.WeatherDataId.eq(id));
        List<CurrentWeather> currents = qb.list();
        if (currents != null && !currents.isEmpty()) {
            return currents.get(0);
        }
        return null;
    }

    /**
     * Returns every hourly row for the id, or an empty list when none match.
     */
    public List<HourlyWeather> queryHourlyWeathersByWeatherDataId(int id) {
        HourlyWeatherDao dao = getWeatherDBDaoSession(false).getHourlyWeatherDao();
        QueryBuilder<HourlyWeather> qb = dao.queryBuilder();
        qb.where(HourlyWeatherDao.Properties.WeatherDataId.eq(id));
        return qb.list();
    }

    public List<DailyWeather> queryDailyWeathersByWeatherDataId(int id) {
        DailyWeatherDao dao = getWeatherDBDaoSession(false).getDailyWeatherDao();
        QueryBuilder<DailyWeather> qb = dao.queryBuilder();
        qb.where(DailyWeatherDao.Properties.WeatherDataId.eq(id));
        return qb.list();
    }

    /**
     * Deletes by primary key; a key with no row deletes nothing.
     */
    public void deleteLocationByKey(int key) {
        LocationDao dao = getWeatherDBDaoSession(true).getLocationDao();
        dao.deleteByKey((long) key);
    }

    public void deleteLocationByEntity(Location location) {
        LocationDao dao = getWeatherDBDaoSession(true).getLocationDao();
        dao.delete(location);
    }

    /**
     * Issues one SQL delete for every row with this id without loading the rows first; the new
     * session holds no cached entities, so none need detaching.
     */
    public void deleteCurrentWeatherByWeatherDataId(int id) {
        CurrentWeatherDao dao = getWeatherDBDaoSession(true).getCurrentWeatherDao();
        DeleteQuery<CurrentWeather> dq = dao.queryBuilder().where(CurrentWeatherDao.Properties.WeatherDataId.eq(id))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void deleteHourlyWeatherByWeatherDataId(int id) {
        HourlyWeatherDao dao = getWeatherDBDaoSession(true).getHourlyWeatherDao();
        DeleteQuery<HourlyWeather> dq = dao.queryBuilder().where(HourlyWeatherDao.Properties.WeatherDataId.eq(id))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void deleteDailyWeatherByWeatherDataId(int id) {
        DailyWeatherDao dao = getWeatherDBDaoSession(true).getDailyWeatherDao();
        DeleteQuery<DailyWeather> dq = dao.queryBuilder().where(DailyWeatherDao.Properties.WeatherDataId.eq(id))
                .buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

}
