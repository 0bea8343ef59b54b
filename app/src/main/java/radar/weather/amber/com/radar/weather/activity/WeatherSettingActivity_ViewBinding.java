/*
 * Wires three SettingsItemView fields of a WeatherSettingActivity to views found by id under a
 * source view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as that source. Unbind works only once: a second call finds target null and throws
 * IllegalStateException.
 */
package radar.weather.amber.com.radar.weather.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import radar.weather.amber.com.radar.R;
import radar.weather.amber.com.radar.weather.view.SettingsItemView;

public class WeatherSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings have been cleared.
   */
  private WeatherSettingActivity target;

  @UiThread
  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherSettingActivity_ViewBinding(WeatherSettingActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent or its view is not a SettingsItemView; the
    // quoted text names the field in that message.
    target.mUnitSiv = Utils.findRequiredViewAsType(source, R.id.siv_weather_item_temp_unit, "field 'mUnitSiv'", SettingsItemView.class);
    target.mRefreshSiv = Utils.findRequiredViewAsType(source, R.id.siv_weather_item_interval, "field 'mRefreshSiv'", SettingsItemView.class);
    target.mTomorrowSiv = Utils.findRequiredViewAsType(source, R.id.siv_weather_item_tomorrow_switch, "field 'mTomorrowSiv'", SettingsItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.mUnitSiv = null;
    target.mRefreshSiv = null;
    target.mTomorrowSiv = null;
  }
}
