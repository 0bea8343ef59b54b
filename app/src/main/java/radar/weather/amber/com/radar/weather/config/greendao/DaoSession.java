/*
 * Builds one DAO for each of the five entity types over a shared Database and registers each DAO
 * under its entity class. Each DAO gets its own copy of its configuration from the map, with an
 * identity scope of the given type. Entities it caches therefore belong to this session, not to
 * other sessions built from the same map. clear empties those caches, while the getters keep
 * returning the same DAO instances for the session's life.
 */
package radar.weather.amber.com.radar.weather.config.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig configDataDaoConfig;
    private final DaoConfig currentWeatherDaoConfig;
    private final DaoConfig dailyWeatherDaoConfig;
    private final DaoConfig hourlyWeatherDaoConfig;
    private final DaoConfig locationDaoConfig;

    private final ConfigDataDao configDataDao;
    private final CurrentWeatherDao currentWeatherDao;
    private final DailyWeatherDao dailyWeatherDao;
    private final HourlyWeatherDao hourlyWeatherDao;
    private final LocationDao locationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of these DAO classes; a missing one makes get return
        // null and clone throw. Cloning keeps the identity scope set up here out of the shared
        // config.
        configDataDaoConfig = daoConfigMap.get(ConfigDataDao.class).clone();
        configDataDaoConfig.initIdentityScope(type);

        currentWeatherDaoConfig = daoConfigMap.get(CurrentWeatherDao.class).clone();
        currentWeatherDaoConfig.initIdentityScope(type);

        dailyWeatherDaoConfig = daoConfigMap.get(DailyWeatherDao.class).clone();
        dailyWeatherDaoConfig.initIdentityScope(type);

        hourlyWeatherDaoConfig = daoConfigMap.get(HourlyWeatherDao.class).clone();
        hourlyWeatherDaoConfig.initIdentityScope(type);

        locationDaoConfig = daoConfigMap.get(LocationDao.class).clone();
        locationDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope is initialized, and it receives
        // this session along with its config.
        configDataDao = new ConfigDataDao(configDataDaoConfig, this);
        currentWeatherDao = new CurrentWeatherDao(currentWeatherDaoConfig, this);
        dailyWeatherDao = new DailyWeatherDao(dailyWeatherDaoConfig, this);
        hourlyWeatherDao = new HourlyWeatherDao(hourlyWeatherDaoConfig, this);
        locationDao = new LocationDao(locationDaoConfig, this);

        // Registering by entity class lets the base session's generic methods pick the matching
        // DAO from an entity object.
        registerDao(ConfigData.class, configDataDao);
        registerDao(CurrentWeather.class, currentWeatherDao);
        registerDao(DailyWeather.class, dailyWeatherDao);
        registerDao(HourlyWeather.class, hourlyWeatherDao);
        registerDao(Location.class, locationDao);
    }
    
    public void clear() {
        // After clearing, later loads return new objects read from the database instead of
        // previously cached instances.
        configDataDaoConfig.clearIdentityScope();
        currentWeatherDaoConfig.clearIdentityScope();
        dailyWeatherDaoConfig.clearIdentityScope();
        hourlyWeatherDaoConfig.clearIdentityScope();
        locationDaoConfig.clearIdentityScope();
    }

    public ConfigDataDao getConfigDataDao() {
        return configDataDao;
    }

    public CurrentWeatherDao getCurrentWeatherDao() {
        return currentWeatherDao;
    }

    public DailyWeatherDao getDailyWeatherDao() {
        return dailyWeatherDao;
    }

    public HourlyWeatherDao getHourlyWeatherDao() {
        return hourlyWeatherDao;
    }

    public LocationDao getLocationDao() {
        return locationDao;
    }

}
