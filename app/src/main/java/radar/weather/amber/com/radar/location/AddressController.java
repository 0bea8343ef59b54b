package radar.weather.amber.com.radar.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.CityResult;
import radar.weather.amber.com.radar.weather.network.WeatherClient;

/**
 * Locates the device on a new thread: a position from LocationManager, its city name from the
 * app's reverse-geo server, both kept in PreferenceUtils and reported through Logger. The listener
 * is called on that thread.
 */
public class AddressController {

    private static final String TAG = "AddressController";

    /** Neither location permission is granted. */
    public static final int ERROR_NO_PERMISSION = 1;
    /** Neither the network nor the GPS provider is enabled. */
    public static final int ERROR_NO_PROVIDER = 2;
    /** No fresh fix within the wait and no last known position. */
    public static final int ERROR_NO_FIX = 3;

    /**
     * @param from          who asked, e.g. "radar-manually" or "radar-auto"; sent with every report
     * @param lastKnownOnly true answers at once from the last known position instead of waiting
     *                      for a fresh fix
     */
    public static void updateAddressOnNewThread(final Context context, final String from, final boolean lastKnownOnly,
                                                final LocationUpdateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateAddress(context, from, lastKnownOnly, listener);
            }
        }, TAG).start();
    }

    private static void updateAddress(Context context, String from, boolean lastKnownOnly, LocationUpdateListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(context, from, "locate_no_permission", ERROR_NO_PERMISSION, listener);
            return;
        }
        // The network provider first: a city-level fix is enough and it works with either permission.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            fail(context, from, "locate_no_provider", ERROR_NO_PROVIDER, listener);
            return;
        }
        Location fix = lastKnownOnly ? null : requestFix(manager, provider);
        if (fix == null) {
            fix = manager.getLastKnownLocation(provider);
        }
        if (fix == null) {
            fail(context, from, "locate_no_fix", ERROR_NO_FIX, listener);
            return;
        }
        double latitude = fix.getLatitude();
        double longitude = fix.getLongitude();
        PreferenceUtils.setGPSCityLat(context, latitude);
        PreferenceUtils.setGPSCityLon(context, longitude);
        PreferenceUtils.setLatLongLastUpdate(context, System.currentTimeMillis());
        String cityName = requestCityName(latitude, longitude);
        if (TextUtils.isEmpty(cityName)) {
            report(context, "locate_geo_failed", from);
            cityName = context.getString(R.string.current_location);
        } else {
            PreferenceUtils.setLocatedCity(context, cityName);
            PreferenceUtils.setAddressLastUpdate(context, System.currentTimeMillis());
        }
        report(context, "locate_success", from);
        listener.onSuccess(new AmberLocation(latitude, longitude, cityName));
    }

    /**
     * Waits up to GOOGLE_LOCATE_MAX_WAITE_MILLS for one fix; null when none comes or the provider
     * is turned off meanwhile.
     */
    private static Location requestFix(LocationManager manager, String provider) {
        final AtomicReference<Location> fix = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                fix.set(location);
                latch.countDown();
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
                latch.countDown();
            }
        };
        HandlerThread thread = new HandlerThread(TAG + "-fix");
        thread.start();
        manager.requestSingleUpdate(provider, locationListener, thread.getLooper());
        try {
            latch.await(CommonConstants.GOOGLE_LOCATE_MAX_WAITE_MILLS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.d(TAG, "fix wait interrupted");
        }
        manager.removeUpdates(locationListener);
        thread.quit();
        return fix.get();
    }

    /**
     * Reads the city as WeatherUpdateService.fetchGeo does: the second address component of the
     * first result, else its formatted address; null when the lookup fails.
     */
    private static String requestCityName(double latitude, double longitude) {
        try {
            CityResult cityResult = WeatherClient.getBackGeoRetrofitInstance()
                    .requestCitiesByLatLon(latitude + "," + longitude, Locale.getDefault().toString())
                    .blockingFirst();
            List<CityResult.CityResultData> resultDatas = cityResult.getCityResultDatas();
            if (resultDatas == null || resultDatas.isEmpty()) {
                return null;
            }
            CityResult.CityResultData resultData = resultDatas.get(0);
            List<CityResult.AddressComponent> components = resultData.getAddressComponents();
            String cityName = components != null && components.size() > 1 ? components.get(1).getLongName() : null;
            return TextUtils.isEmpty(cityName) ? resultData.getFormattedAddress() : cityName;
        } catch (RuntimeException e) {
            Log.d(TAG, "fetch geo onError", e);
            return null;
        }
    }

    private static void fail(Context context, String from, String event, int error, LocationUpdateListener listener) {
        report(context, event, from);
        listener.onError(error);
    }

    private static void report(Context context, String event, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        Logger.log(context, event, params);
    }
}
