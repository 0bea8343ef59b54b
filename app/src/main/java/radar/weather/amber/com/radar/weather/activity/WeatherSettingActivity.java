/*
 * Settings screen for the weather view with three items: temperature unit, refresh interval and a
 * show-tomorrow switch. The unit is saved in the ConfigData row through WeatherDBManager, while
 * the interval and the switch go to Preferences. Unit and switch changes also broadcast
 * ACTION_CONFIG_CHANGED, which WeatherActivity refills on whenever its receiver is registered. The
 * labels in mIntervalStrs and the millisecond values in mIntervalMss are matched by index, so the
 * two lists must keep the same length and order.
 */
package radar.weather.amber.com.radar.weather.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.constants.CommonConstants;
import radar.weather.amber.com.radar.weather.model.entity.ConfigData;
import radar.weather.amber.com.radar.weather.preferences.Preferences;
import radar.weather.amber.com.radar.weather.provider.WeatherDBManager;
import radar.weather.amber.com.radar.weather.service.WeatherUpdateService;
import radar.weather.amber.com.radar.weather.utils.UnitUtils;
import radar.weather.amber.com.radar.weather.view.SettingsItemView;

public class WeatherSettingActivity extends SettingsBaseActivity implements View.OnClickListener{

    private Context context;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.siv_weather_item_temp_unit)
    SettingsItemView mUnitSiv;
    @BindView(R.id.siv_weather_item_interval)
    SettingsItemView mRefreshSiv;
    @BindView(R.id.siv_weather_item_tomorrow_switch)
    SettingsItemView mTomorrowSiv;
    /**
     * Loaded once in onCreate, edited in place by the unit dialog, then written back to the
     * database.
     */
    private ConfigData mConfigData;

    private String[] mIntervalStrs = {"0.5h","1h","2h","3h","6h"};
    private List<Integer> mIntervalMss = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_weather_setting);
        ButterKnife.bind(this);
        // Queried before setData runs, because setData reads the unit name from it.
        mConfigData = WeatherDBManager.getInstance(context).queryConfigData();
        initEvent();
        setData();
    }

    private void setData() {
        // Cleared first so that calling setData again does not append a second copy of the five
        // values.
        mIntervalMss.clear();
        // Millisecond values for the labels, from "0.5h" to "6h".
        mIntervalMss.addAll(Arrays.asList(CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_30m,
                CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_1h,CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_2h,
                CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_3h,CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_6h));
        mUnitSiv.setRightDescText("°" + mConfigData.getTempUnitName());
        String refreshStr = "--";
        // indexOf compares Integers with equals, so the stored interval must match one of the five
        // values exactly; any other value shows "--".
        int index = mIntervalMss.indexOf(Preferences.readWeatherUpdateInterval(context));
        if (index >= 0 && index < mIntervalStrs.length) {
            refreshStr = mIntervalStrs[index];
        }
        mRefreshSiv.setRightDescText(refreshStr);
        // The switch state is set before the listener is attached, so this initial state is not
        // saved again or broadcast.
        mTomorrowSiv.checkSwitch(Preferences.readShowTomorrowWeather(context));
        mTomorrowSiv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Preferences.saveShowTomorrowWeather(context,b);
                sendBroadcast(new Intent(WeatherUpdateService.ACTION_CONFIG_CHANGED));
            }
        });
    }

    private void initEvent() {
        mUnitSiv.setOnClickListener(this);
        mRefreshSiv.setOnClickListener(this);
        mTomorrowSiv.setOnClickListener(this);
    }

    @Override
    public void beforeFinish() {

    }

    @Override
    public void onClick(View v) {
        // The case labels are matched against the id of the clicked view's parent, not v's own id.
        switch (((View) v.getParent()).getId()) {
            case R.id.siv_weather_item_temp_unit:
                new AlertDialog.Builder(context).setItems(new String[]{"°C",
                        "°F"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog position is stored as the unit: 0 for the °C row and 1 for
                        // the °F row.
                        mConfigData.setTempUnit(i);
                        mConfigData.setTempUnitName(UnitUtils.getTempUnitName(context, i));
                        mUnitSiv.setRightDescText("°" + mConfigData.getTempUnitName());
                        // The config is saved to the database before the broadcast, so a listener
                        // that rereads it sees the new unit.
                        WeatherDBManager.getInstance(context).updateConfigData(mConfigData);
                        sendBroadcast(new Intent(WeatherUpdateService.ACTION_CONFIG_CHANGED));
                    }
                }).show();
                break;
            case R.id.siv_weather_item_interval:
                new AlertDialog.Builder(context).setItems(mIntervalStrs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The label is taken from the same index used below to pick the
                        // milliseconds.
                        mRefreshSiv.setRightDescText(mIntervalStrs[i]);
                        // 2h is the starting value, and every index the five-item dialog can pass
                        // has its own case.
                        int interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_2h;
                        switch (i) {
                            case 0:
                                interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_30m;
                                break;
                            case 1:
                                interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_1h;
                                break;
                            case 2:
                                interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_2h;
                                break;
                            case 3:
                                interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_3h;
                                break;
                            case 4:
                                interval = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_6h;
                                break;
                            default:
                                break;
                        }
                        // Saved to Preferences only; setData reads it back through
                        // readWeatherUpdateInterval to choose the label.
                        Preferences.saveWeatherUpdateInterval(context, interval);
                    }
                }).show();
                break;
            case R.id.siv_weather_item_tomorrow_switch:
                // Flips the switch. Saving and the broadcast are handled by the listener set in
                // setData, which runs when the checked state changes.
                mTomorrowSiv.checkSwitch(!mTomorrowSiv.isSwitchChecked());
                break;
        }
    }
}
