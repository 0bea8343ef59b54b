/*
 * Shows the cached weather for the automatically located place by reading current, daily, hourly,
 * location and config data from WeatherDBManager under CommonConstants.AUTO_ID and handing each
 * part to its view. If no current weather is cached when the screen opens, it registers a receiver
 * for the update service's result and config-change broadcasts and starts WeatherUpdateService.
 * Each of those broadcasts then refills every view from the database. The isRegisterService flag
 * records whether that receiver was registered, so onDestroy unregisters it only in that case. The
 * settings button opens WeatherSettingActivity and the back view closes the screen, and both log
 * analytics events.
 */
package radar.weather.amber.com.radar.weather.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.analytics.AdAmazonAnalyticsTools;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.model.entity.CurrentWeather;
import radar.weather.amber.com.radar.weather.model.entity.DailyWeather;
import radar.weather.amber.com.radar.weather.model.entity.HourlyWeather;
import radar.weather.amber.com.radar.weather.model.entity.Location;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;
import radar.weather.amber.com.radar.weather.utils.DimenUtils;
import radar.weather.amber.com.radar.weather.view.AqiView;
import radar.weather.amber.com.radar.weather.view.CustomScrollView;
import radar.weather.amber.com.radar.weather.view.DailyView;
import radar.weather.amber.com.radar.weather.view.HourlyView;
import radar.weather.amber.com.radar.weather.view.NowDetailView;
import radar.weather.amber.com.radar.weather.view.NowView;
import radar.weather.amber.com.radar.weather.view.WindView;

public class WeatherActivity extends AppCompatActivity {

    private static final String TAG = WeatherActivity.class.getSimpleName();

    /**
     * Set to the activity itself in onCreate; inside the receiver, the onReceive parameter named
     * context shadows this field.
     */
    private Context context;

    private ViewGroup actionBarLayout;
    private Space statusSpace;
    private ImageView mSettingImg;
    private TextView cityName;
    private CustomScrollView scrollView;
    private NowView nowView;
    private NowDetailView nowDetailView;
    private DailyView dailyView;
    private HourlyView hourlyView;
    private WindView windView;
    private AqiView aqiView;

    /**
     * Set only on the path that registers weatherReceiver, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that was never registered.
     */
    private boolean isRegisterService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        context = this;
        setSystemBar();
        initViews();
        // initEvent uses scrollView and mSettingImg, which are assigned in initViews, so initViews
        // must run first.
        initEvent();
        WeatherDBManager weatherDBManager = WeatherDBManager.getInstance(context);
        CurrentWeather currentWeather = weatherDBManager.queryCurrentWeatherByWeatherDataId(CommonConstants.AUTO_ID);
        // With cached data the screen fills at once, and no receiver or service is started here.
        if (currentWeather != null) {
            fillWeatherData();
        } else {
            isRegisterService = true;
            IntentFilter filter = new IntentFilter(WeatherUpdateService.ACTION_UPDATE_WEATHER_RESULT_SUCCESS);
            filter.addAction(WeatherUpdateService.ACTION_GET_GEO_RESULT_SUCCESS);
            filter.addAction(WeatherUpdateService.ACTION_CONFIG_CHANGED);
            // The receiver is registered before the service starts, so a broadcast sent soon after
            // startService is not missed.
            registerReceiver(weatherReceiver, filter);
            startUpdateService();
        }
    }

    private void startUpdateService() {
        Intent intent = new Intent(context, WeatherUpdateService.class);
        intent.setAction(WeatherUpdateService.ACTION_AUTO_LOCATE_AND_FETCH_WEATHER);
        Intent arg = getIntent();
        if (arg != null) {
            double lat = arg.getDoubleExtra(WeatherUpdateService.LOCATION_LATITUDE, -1);
            double lon = arg.getDoubleExtra(WeatherUpdateService.LOCATION_LONGITUDE, -1);
            String cityName = arg.getStringExtra(WeatherUpdateService.LOCATION_CITY_NAME);
            // -1 is the "absent" marker for both coordinates. The extras are forwarded only when
            // both coordinates and a city name are present; otherwise the service gets the bare
            // action.
            if (lat != -1 && lon != -1 && cityName != null) {
                intent.putExtra(WeatherUpdateService.LOCATION_LATITUDE, lat);
                intent.putExtra(WeatherUpdateService.LOCATION_LONGITUDE, lon);
                intent.putExtra(WeatherUpdateService.LOCATION_CITY_NAME, cityName);
            }
        }
        startService(intent);
    }

    private void initEvent() {
        // The scroll callbacks only log, so nothing on this screen depends on scroll position.
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }

            @Override
            public void onScrollStateChanged(CustomScrollView view, int scrollState) {
                Log.d(TAG, "onScrollStateChanged: ");
            }

            @Override
            public void onBottomArrived() {
                Log.d(TAG, "onBottomArrived: ");
            }
        });
        mSettingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeatherSetting();
            }
        });
    }

    private void startWeatherSetting(){
        Intent intent = new Intent(this,WeatherSettingActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(context, "radar_weather_open_setting");
        AdAmazonAnalyticsTools.getInstance().sendEvent(context, "radar_weather_open_setting", null);
    }


    private void setSystemBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // With LAYOUT_FULLSCREEN the content is drawn under the status bar. initViews sizes
            // statusSpace to the status bar height on the same API levels, so the action bar
            // starts below it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.action_bar_bg));
        }
    }

    private void initViews() {
        actionBarLayout = findViewById(R.id.main_action_bar);
        actionBarLayout.setBackgroundResource(R.color.action_bar_bg);
        statusSpace = findViewById(R.id.main_status_space);
        scrollView = findViewById(R.id.main_scroll);
        cityName = findViewById(R.id.action_bar_title);
        // The title and the now view start invisible and are shown only by fillWeatherData once
        // data is available.
        cityName.setVisibility(View.INVISIBLE);
        mSettingImg = findViewById(R.id.ib_weather_setting);
        nowView = findViewById(R.id.now_view);
        nowView.setVisibility(View.INVISIBLE);
        nowDetailView = findViewById(R.id.now_detail_view);
        dailyView = findViewById(R.id.daily_view);
        hourlyView = findViewById(R.id.hourly_view);
        windView = findViewById(R.id.main_wind_view);
        aqiView = findViewById(R.id.main_aqi_view);

        View backView = findViewById(R.id.main_back_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                MobclickAgent.onEvent(context, "radar_weather_close_detail");
                AdAmazonAnalyticsTools.getInstance().sendEvent(context, "radar_weather_close_detail", null);
            }
        });

        // Uses the same API check as setSystemBar, so the spacer is sized only when content is
        // laid out under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusHeight = DimenUtils.getStatusHeight(this);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusSpace.setLayoutParams(layoutParams);
        }
    }

    private void fillWeatherData() {
        // Rereads everything from the database on each call instead of reading the broadcast
        // intent, so it shows whatever the service last stored. The receiver also calls it for geo
        // results and config changes.
        WeatherDBManager weatherDBManager = WeatherDBManager.getInstance(context);
        ConfigData configData = weatherDBManager.queryConfigData();
        CurrentWeather currentWeather = weatherDBManager.queryCurrentWeatherByWeatherDataId(CommonConstants.AUTO_ID);
        nowView.fillData(currentWeather, configData);
        nowView.setVisibility(View.VISIBLE);
        nowDetailView.fillData(currentWeather, configData);
        List<DailyWeather> dailyWeatherList = weatherDBManager.queryDailyWeathersByWeatherDataId(CommonConstants.AUTO_ID);
        dailyView.fillData(dailyWeatherList, configData);
        List<HourlyWeather> hourlyWeatherList = weatherDBManager.queryHourlyWeathersByWeatherDataId(CommonConstants.AUTO_ID);
        Location location = weatherDBManager.queryLocationByKey(CommonConstants.AUTO_ID);
        // The hourly view needs the location's GMT offset, so it is skipped while no location is
        // stored.
        if(null != location){
            hourlyView.fillData(hourlyWeatherList, currentWeather, configData, location.getGmtOffset());
        }
        windView.fillData(currentWeather, configData);
        if (currentWeather != null) {
            aqiView.setAqi(currentWeather.getAqi());
        }
        // The title stays invisible when level2 is empty or no location is stored.
        if (location != null && !TextUtils.isEmpty(location.getLevel2())) {
            cityName.setText(location.getLevel2());
            cityName.setVisibility(View.VISIBLE);
        }
    }

    private final BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action the filter accepts, including a config change sent from the settings
            // screen, triggers a full refill.
            fillWeatherData();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (isRegisterService) {
            unregisterReceiver(weatherReceiver);
        }
        super.onDestroy();
    }
}
