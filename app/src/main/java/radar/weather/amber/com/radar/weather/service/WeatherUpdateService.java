/*
 * Runs as a started Android service that fetches weather and air quality for one stored location.
 * It reverse-geocodes that location's position into a display name, saves results through
 * WeatherDBManager, and announces each outcome by broadcast. onStartCommand dispatches on the
 * intent action. ACTION_AUTO_LOCATE_AND_FETCH_WEATHER writes a position into the location row
 * keyed by AUTO_ID, then starts fetchGeo and updateWeather together; ACTION_UPDATE_WEATHER goes
 * straight to updateWeather. updateWeather reads that same row and passes it to fetchWeatherData,
 * which zips the weather and AQI requests and writes the merged result on an io thread. fetchGeo
 * renames the row on the main thread, so both paths can update the one row at overlapping times.
 */
package radar.weather.amber.com.radar.weather.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.location.AddressController;
import radar.weather.amber.com.radar.location.AmberLocation;
import radar.weather.amber.com.radar.location.LocationUpdateListener;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.AqiResult;
import radar.weather.amber.com.radar.weather.model.CityResult;
import radar.weather.amber.com.radar.weather.model.WeatherDataResult;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.network.WeatherClient;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.utils.WeatherUtils;

public class WeatherUpdateService extends Service {

    private static final String TAG = "WeatherUpdateService";

    /**
     * Incoming action that refreshes the weather for the stored auto location.
     */
    public static final String ACTION_UPDATE_WEATHER = "radar.weather.amber.com.radar.weather.service.action.UPDATE_WEATHER";
    /**
     * Broadcast actions this service sends so that receivers learn the outcome of a weather fetch
     * or a geocode.
     */
    public static final String ACTION_UPDATE_WEATHER_RESULT_FAILED = "radar.weather.amber.com.radar.weather.service.action.UPDATE_WEATHER_FAILED";
    public static final String ACTION_UPDATE_WEATHER_RESULT_SUCCESS = "radar.weather.amber.com.radar.weather.service.action.UPDATE_WEATHER_SUCCESS";
    public static final String ACTION_GET_GEO_RESULT_SUCCESS = "radar.weather.amber.com.radar.weather.service.action.GET_GEO_SUCCESS";
    public static final String ACTION_CONFIG_CHANGED = "radar.weather.amber.com.radar.weather.service.action.CONFIG_CHANGED";
    /**
     * Incoming action. The three extra keys below may carry a position and a name; when any of
     * them is missing, the service looks the position up itself.
     */
    public static final String ACTION_AUTO_LOCATE_AND_FETCH_WEATHER = "radar.weather.amber.com.radar.weather.service.action.AUTO_LOCATE";
    public static final String LOCATION_LATITUDE = "location_latitude";
    public static final String LOCATION_LONGITUDE = "location_longitude";
    public static final String LOCATION_CITY_NAME = "location_cityname";

    private Context mContext;
    /**
     * Subscriptions of the latest weather fetch and the latest geocode; a new request of either
     * kind disposes the older one.
     */
    private Disposable mWeatherDispose;
    private Disposable mGeoDispose;

    /**
     * Binding is not supported; the service runs only when started with an intent.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Calls WeatherUpdateJobService.schedule each time the service is created.
        WeatherUpdateJobService.schedule(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            String action = intent.getAction();

            // -1 marks a coordinate the intent did not supply, and autoLocate treats it as
            // missing. A real coordinate of exactly -1 is read the same way.
            double longitude = intent.getDoubleExtra(LOCATION_LONGITUDE, -1);
            double latitude = intent.getDoubleExtra(LOCATION_LATITUDE, -1);
            String cityName = intent.getStringExtra(LOCATION_CITY_NAME);

            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case ACTION_UPDATE_WEATHER:
                        updateWeather();
                        break;
                    case ACTION_AUTO_LOCATE_AND_FETCH_WEATHER:
                        autoLocate(latitude, longitude, cityName);
                        break;
                }
            }
        }
        // Unknown or empty actions and a null intent do no work, so the service stops.
        if (intent == null || !ACTION_UPDATE_WEATHER.equals(intent.getAction())
                && !ACTION_AUTO_LOCATE_AND_FETCH_WEATHER.equals(intent.getAction())) {
            stopSelf(startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * When latitude, longitude and city name are all present, they are written straight into the
     * auto location row. Otherwise AddressController is asked for the device position, and a
     * generic label is used. For example, an intent with no extras gives -1 and -1, so the lookup
     * branch runs.
     */
    private void autoLocate(Double latitude, Double longitude, String cityName) {
        if (latitude != -1 && longitude != -1 && cityName != null) {
            Location location = WeatherDBManager.getInstance(this).queryLocationByKey(CommonConstants.AUTO_ID);
            // A blank row is inserted when none exists, so that updateLocation, which writes by
            // key, has a row to change.
            if (location == null) {
                location = new Location();
                location.setId((long) CommonConstants.AUTO_ID);
                WeatherDBManager.getInstance(this).insertLocation(location);
            }
            if (cityName != null) {
                location.setLevel2(cityName);
            } else {
                location.setLevel2(getString(R.string.current_location));
            }
            location.setLat(latitude);
            location.setLon(longitude);
            WeatherDBManager.getInstance(this).updateLocation(location);
            // Geocoding and the weather fetch start together and finish independently.
            fetchGeo(location);
            updateWeather();
        } else {
            // The listener runs once the lookup finishes, and both outcomes end in updateWeather.
            AddressController.updateAddressOnNewThread(mContext, "radar-auto",false,new LocationUpdateListener() {
                @Override
                public void onSuccess(AmberLocation location) {
                    Location queryResult = WeatherDBManager.getInstance(WeatherUpdateService.this).queryLocationByKey(CommonConstants.AUTO_ID);
                    if (queryResult == null) {
                        queryResult = new Location();
                        queryResult.setId((long) CommonConstants.AUTO_ID);
                        WeatherDBManager.getInstance(WeatherUpdateService.this).insertLocation(queryResult);
                    }
                    // Until fetchGeo returns a city name, the row shows the generic
                    // current-location string.
                    queryResult.setLevel2(getString(R.string.current_location));
                    queryResult.setLat(location.getLatitude());
                    queryResult.setLon(location.getLongitude());
                    WeatherDBManager.getInstance(WeatherUpdateService.this).updateLocation(queryResult);
                    fetchGeo(queryResult);
                    updateWeather();
                }

                // A failed lookup still fetches weather for the position the auto row already
                // holds, or reports failure if there is no such row.
                @Override
                public void onError(int error) {
                    updateWeather();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Weather is fetched only for the AUTO_ID row. When that row is missing, the method broadcasts
     * failure and stops the service, because there is no location to fetch for.
     */
    private void updateWeather() {
        Location location = WeatherDBManager.getInstance(this)
                .queryLocationByKey(CommonConstants.AUTO_ID);
        if (location != null) {
            fetchWeatherData(location);
        } else {
            Intent intentBroadcast = new Intent(ACTION_UPDATE_WEATHER_RESULT_FAILED);
            sendBroadcast(intentBroadcast);
            stopSelf();
        }
    }

    /**
     * Sends the position as one "lat,lon" string, for example "51.5,-0.12", with the default
     * locale text such as "en_US", and handles the reply on the main thread.
     */
    private void fetchGeo(Location queryResult) {
        Log.d(TAG, "ready fetchGeo");
        WeatherClient
                .getBackGeoRetrofitInstance()
                .requestCitiesByLatLon(queryResult.getLat() + "," + queryResult.getLon(), Locale.getDefault().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CityResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancels a geocode that is still in flight, so only the newest reply can
                        // rename the row.
                        if (mGeoDispose != null && !mGeoDispose.isDisposed()) {
                            mGeoDispose.dispose();
                        }
                        mGeoDispose = d;
                    }

                    @Override
                    public void onNext(CityResult cityResult) {
                        // The usability check is only logged; the result is used whenever it has
                        // data.
                        boolean canUse = WeatherUtils.isGoogleGeoResultCanUse(cityResult);
                        Log.d(TAG, "googleGeoCanUse:" + canUse);
                        List<CityResult.CityResultData> resultDatas = cityResult.getCityResultDatas();
                        if (resultDatas != null && !resultDatas.isEmpty()) {
                            // Only the first result is considered. The long name of its second
                            // address component is preferred, which needs at least two components;
                            // otherwise the formatted address is used. If both are empty, nothing
                            // is stored or broadcast.
                            CityResult.CityResultData resultData = resultDatas.get(0);
                            List<CityResult.AddressComponent> components = resultData.getAddressComponents();
                            String cityName = null;
                            if (components != null && !components.isEmpty() && components.size() > 1) {
                                CityResult.AddressComponent component = components.get(1);
                                cityName = component.getLongName();
                            }
                            if (TextUtils.isEmpty(cityName)) {
                                cityName = resultData.getFormattedAddress();
                            }
                            if (!TextUtils.isEmpty(cityName)) {
                                // Keeps the GMT offset that a weather write may have stored meanwhile.
                                Location stored = WeatherDBManager.getInstance(WeatherUpdateService.this)
                                        .queryLocationByKey(queryResult.getId().intValue());
                                queryResult.setGmtOffset(stored.getGmtOffset());
                                queryResult.setLevel2(cityName);
                                WeatherDBManager.getInstance(WeatherUpdateService.this).updateLocation(queryResult);
                                Intent intentBroadCast = new Intent(ACTION_GET_GEO_RESULT_SUCCESS);
                                sendBroadcast(intentBroadCast);
                            }
                        }
                    }

                    // Geocode errors are only logged: no broadcast is sent, and the service is not
                    // stopped here.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "fetch geo onError");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void fetchWeatherData(Location queryResult) {
        // The location id, AUTO_ID here, also serves as the WeatherDataId that groups this
        // location's weather rows.
        final int weatherDataId = queryResult.getId().intValue();
        Log.d(TAG, "weatherDataId : " + weatherDataId);
        Observable<WeatherDataResult> weatherRx =
                WeatherClient
                        .getWeatherRetrofitInstance()
                        .requestWeatherByLatLon(queryResult.getLat(), queryResult.getLon())
                        .onErrorReturn(new Function<Throwable, WeatherDataResult>() {
                            @Override
                            public WeatherDataResult apply(Throwable throwable) throws Exception {
                                Log.d(TAG, "weatherRx onError");
                                return new WeatherDataResult();
                            }
                        });

        Observable<AqiResult> aqiRx =
                WeatherClient
                        .getAqiRetrofitInstance()
                        .requestAqiByLatLon(queryResult.getLat(), queryResult.getLon())
                        .onErrorReturn(new Function<Throwable, AqiResult>() {
                            @Override
                            public AqiResult apply(Throwable throwable) throws Exception {
                                Log.d(TAG, "aqiRx onError");
                                return new AqiResult();
                            }
                        });
        // zip waits for one item from each source and pairs them, and the order aqiRx then
        // weatherRx matches the apply parameters. The AQI value is copied into the current weather
        // only when the AQI result passes its check and both the current weather and the AQI data
        // exist.
        Observable.zip(aqiRx, weatherRx, new BiFunction<AqiResult, WeatherDataResult,
                WeatherDataResult>() {
            @Override
            public WeatherDataResult apply(AqiResult aqiResult, WeatherDataResult weatherDataResult) throws Exception {
                boolean aqiResultCanUse = WeatherUtils.isAqiResultCanUse(aqiResult);
                if (aqiResultCanUse && weatherDataResult != null) {
                    Log.d(TAG, "put aqi to current weather");
                    CurrentWeather currentWeather = weatherDataResult.getCurrentWeather();
                    if (currentWeather != null && aqiResult.getAqiData() != null) {
                        currentWeather.setAqi(aqiResult.getAqiData().getAqiValue());
                    }
                }
                return weatherDataResult;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<WeatherDataResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // A newer fetch disposes the previous one, so only the last request's
                        // result is written and broadcast.
                        if (mWeatherDispose != null && !mWeatherDispose.isDisposed()) {
                            mWeatherDispose.dispose();
                        }
                        mWeatherDispose = disposable;
                    }

                    @Override
                    public void onNext(WeatherDataResult weatherDataResult) {
                        // A usable result is written under weatherDataId, success is broadcast,
                        // and the update time is saved in milliseconds. An unusable result,
                        // including the empty one from a failed request, broadcasts failure.
                        if (WeatherUtils.isWeatherResultCanUse(weatherDataResult)) {
                            Log.d(TAG, "fetch weather success: \n" + weatherDataResult.getCurrentWeather().getConditionId());
                            WeatherUtils.writeWeatherIntoSQL(WeatherUpdateService.this, weatherDataResult, weatherDataId);
                            Intent intentBroadcast = new Intent(ACTION_UPDATE_WEATHER_RESULT_SUCCESS);
                            sendBroadcast(intentBroadcast);
                            Preferences.saveLastWeatherUpdateTime(WeatherUpdateService.this, System.currentTimeMillis());
                        } else {
                            Intent intentBroadcast = new Intent(ACTION_UPDATE_WEATHER_RESULT_FAILED);
                            sendBroadcast(intentBroadcast);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e(TAG, "fetch weather failed");
                        Intent intentBroadcast = new Intent(ACTION_UPDATE_WEATHER_RESULT_FAILED);
                        sendBroadcast(intentBroadcast);
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single zipped result has been handled, so the service
                        // stops once each fetch finishes.
                        stopSelf();
                    }
                });
    }


}
