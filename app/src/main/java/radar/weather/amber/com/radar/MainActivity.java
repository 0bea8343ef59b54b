/*
 * Main radar screen. Once both location permissions are resolved, it builds the view, locates the
 * device, centres the radar on the result and starts the weather update service for that position.
 * Location results come through a listener and are applied on the main thread via mHandler. The
 * result is stored in amberLocation, which both the service start and the weather-detail button
 * read. First-launch network status and button taps go to several analytics tools, and analytics
 * sessions follow onResume and onPause.
 */
package radar.weather.amber.com.radar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renrafen.radar.AmberRadarView;
import com.facebook.appevents.AppEventsLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import radar.weather.amber.com.radar.analytics.AdAmazonAnalyticsTools;
import radar.weather.amber.com.radar.analytics.RadarSharePerferences;
import radar.weather.amber.com.radar.location.AddressController;
import radar.weather.amber.com.radar.location.AmberLocation;
import radar.weather.amber.com.radar.location.LocationUpdateListener;
import radar.weather.amber.com.radar.radarutils.RadarScanView;
import radar.weather.amber.com.radar.radarutils.ToolUtils;
import radar.weather.amber.com.radar.weather.activity.WeatherActivity;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;

public class MainActivity extends AppCompatActivity {

    private Context mContext;
    private FloatingActionButton mFloatWeatherBt;
    public static final String LOCATION_RESULT_KEY = "location_result";
    public static final String RADAR_JUMP_WINDY_MAIN_APP = "radar_jump_windy_main_app";
    public static final String TAG = "MainActivity";
    RelativeLayout mRlLoadingLayout;
    RadarScanView mRlLoadingRadar;
    AmberLocation amberLocation = null;
    public static final String RADAR_DRAG_BUBBLE = "radar_drag_bubble"; //拖动气泡统计
    public static final String CHANGE_OVERLAY_KEY = "change_overlay";//切换不同图层统计
    public static final String PLAY_FORECAST_KEY = "play_forecast";//播放预测后不同时间的天气情况统计
    public static final String RADAR_PLAY_FORECAST = "radar_play_forecast";//播放预测后不同时间的天气情况统计
    public static final String NETWORK_STATUS = "network_status";//新用户网络状态
    public static final String OPEN_COUNT_AND_TIME_KEY = "open_count_and_time";//统计打开次数/用户打开时间
    public static final String RADAR_OPEN = "radar_open_count_time";//统计打开次数/用户打开时间
    public static final String INIT_OPEN_TIME_KEY = "init_open_time";//首次打开时间
    public static final String RADAR_NEW_USER_NETWORK = "radar_new_user_network";
    public static final String RADAR_CHANGE_CONDITION = "radar_change_condition";
    public static final String RADAR_CHANGE_LOCATION = "radar_change_location";
    /**
     * Reused for every event that carries parameters. It is cleared before each use, so values
     * from an earlier event never leak into the next one.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    private Bundle bundle = new Bundle();
    private ImageView mLocationIv;
    /**
     * Both permissions must be granted for checkManifestPermissionHasGrant to succeed. The same
     * array is passed to the runtime request.
     */
    private String[] shouldGrantPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Created during construction on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    Handler mHandler = new Handler();

    CoordinatorLayout mCoordinatorLayout;

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's own request.
     */
    private static final int PERMISSION_REQUEST_CODE = 10000;
    private AmberRadarView mAmberRadarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Assigned before initView can run, because sendNewUserNetworkStatus logs through this
        // field.
        logger= AppEventsLogger.newLogger(this);
        initStatusBar();
        // Without both permissions, initView is deferred until onRequestPermissionsResult.
        if (checkManifestPermissionHasGrant()) {
            initView();
        } else {
            ActivityCompat.requestPermissions(this, shouldGrantPermission, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppEventsLogger.activateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * addressLocate runs before initMainView assigns the loading views. Its callbacks are posted
     * through mHandler and cannot run until this main-thread work finishes, so by then the views
     * are set.
     */
    private void initView() {
        mAmberRadarView = findViewById(R.id.mAmberRadarView);
        mLocationIv = findViewById(R.id.mLocationIv);
        mLocationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressLocate();
            }
        });
        addressLocate();
        initMainView();
        sendNewUserNetworkStatus();
    }

    public void addressLocate() {
        // The listener may be invoked off the main thread, so each callback posts its UI work to
        // mHandler.
        AddressController.updateAddressOnNewThread(mContext, "radar-manually", false, new LocationUpdateListener() {
            @Override
            public void onSuccess(final AmberLocation location) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before startUpdateService, which reads amberLocation to build its
                        // extras.
                        amberLocation = location;
                        mRlLoadingLayout.setVisibility(View.GONE);
                        mRlLoadingRadar.setVisibility(View.GONE);
                        mRlLoadingRadar.stopScan();
                        mAmberRadarView.updateLatLng(amberLocation.getLatitude(), amberLocation.getLongitude());
                        startUpdateService(); // 更新天气数据服务
                    }
                });

            }

            // On failure amberLocation is left as it was, so an earlier successful location stays
            // in use. Only the loading indicator is hidden and a message is shown.
            @Override
            public void onError(int error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mRlLoadingLayout.setVisibility(View.GONE);
                        mRlLoadingRadar.setVisibility(View.GONE);
                        mRlLoadingRadar.stopScan();
                        Toast.makeText(mContext, R.string.location_failed, Toast.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    /**
     *  启动天气更新数据的Service
     */
    private void startUpdateService() {
        Intent i = new Intent(mContext, WeatherUpdateService.class);
        i.setAction(WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER);
        // Extras are added only when neither coordinate equals -1 and the city name is non-null.
        // For example, latitude 39.92 with longitude -1 starts the service with the action alone.
        // A coordinate of 0 still passes.
        if (amberLocation != null) {
            double latitude = amberLocation.getLatitude();
            double longitude = amberLocation.getLongitude();
            String cityName = amberLocation.getCityName();
            if (latitude != -1 && longitude != -1 && cityName != null) {
                i.putExtra(WeatherUpdateService.LOCATION_LATITUDE, latitude);
                i.putExtra(WeatherUpdateService.LOCATION_LONGITUDE, longitude);
                i.putExtra(WeatherUpdateService.LOCATION_CITY_NAME, cityName);
            }
        }
        startService(i);
    }

    private void sendNewUserNetworkStatus() {
        // The count is read, then raised by one for this open, so only the first open reads 1. The
        // event is sent only then, and the same key and value go to all three analytics tools.
        int openCount = RadarSharePerferences.getRadarOpenCount(mContext);
        RadarSharePerferences.setRadarOpenCount(mContext, openCount + 1);
        if (openCount == 1) {
            String netWorkStatus = ToolUtils.getNewUserNetworkStatus(mContext);
            hashMap.clear();
            hashMap.put(NETWORK_STATUS, netWorkStatus);
            AdAmazonAnalyticsTools.getInstance().sendEvent(mContext, RADAR_NEW_USER_NETWORK, hashMap);
            MobclickAgent.onEvent(mContext, RADAR_NEW_USER_NETWORK, hashMap);
            bundle.clear();
            bundle.putString(NETWORK_STATUS, netWorkStatus);
            logger.logEvent(RADAR_NEW_USER_NETWORK,bundle);

        }
    }

    /**
     * Returns false at the first permission not granted, and true only when every permission in
     * shouldGrantPermission is granted.
     */
    private boolean checkManifestPermissionHasGrant() {
        for (String permission : shouldGrantPermission) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean hasGrant = true;
            // An empty result array leaves hasGrant true, because the loop never runs.
            for (int grantRes : grantResults) {
                if (grantRes != PackageManager.PERMISSION_GRANTED) {
                    hasGrant = false;
                    break;
                }
            }
            // initView is called in both branches, so the screen is built even when permission is
            // refused; only the toast differs.
            if (hasGrant) {
                initView();
            } else {
                Toast.makeText(mContext, "No grant permission", Toast.LENGTH_SHORT).show();
                initView();
            }
        }
    }

    private void initStatusBar(){
        // setStatusBarColor exists only from API level 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
    }

    private void initMainView(){
        mFloatWeatherBt = findViewById(R.id.mFloatWeatherBt);
        mFloatWeatherBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WeatherActivity.class);
                // Extras are attached only after a successful location, so WeatherActivity can be
                // opened without any position.
                if (amberLocation != null) {
                    intent.putExtra(WeatherUpdateService.LOCATION_LATITUDE, amberLocation.getLatitude());
                    intent.putExtra(WeatherUpdateService.LOCATION_LONGITUDE, amberLocation.getLongitude());
                    intent.putExtra(WeatherUpdateService.LOCATION_CITY_NAME, amberLocation.getCityName());
                }
                startActivity(intent);
                MobclickAgent.onEvent(mContext, "radar_weather_open_detail");
                AdAmazonAnalyticsTools.getInstance().sendEvent(mContext, "radar_weather_open_detail", null);
            }
        });

        // The loading views are assigned here, after addressLocate has already been called in
        // initView.
        mCoordinatorLayout = findViewById(R.id.coordinatorLayout);
        mRlLoadingLayout = findViewById(R.id.rl_loading_layout);
        mRlLoadingRadar = findViewById(R.id.radarScanView);
    }

    /**
     * Null until onCreate assigns it.
     */
    public AppEventsLogger logger;
}
