/*
 * Persists launcher and weather settings as static read/save pairs over one private
 * SharedPreferences file named "launcher_sp". Every read goes through getSharedPreferences and
 * returns a per-key default when nothing is stored. Every save opens a new editor from getEditor,
 * puts one value and flushes it. Most saves use apply, which updates memory at once and writes to
 * disk in the background. The skin name, the new-skin flag and the first open time use commit,
 * which writes before returning. The class holds no state of its own, so every call goes back to
 * the Context.
 */
package radar.weather.amber.com.radar.weather.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import radar.weather.amber.com.radar.weather.constants.CommonConstants;

public class Preferences {

    private static final String SP_SETTING_NAME = "launcher_sp";

    /**
     * Opens the same private file by name on each call, and Android caches the instance per name,
     * so repeated reads do not reload the file. Reading a key with a getter of a different type
     * than the one it was saved with throws ClassCastException.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SP_SETTING_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh editor each time, so every save method writes exactly one key in its own
     * transaction; saving rows and then columns means two separate writes.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getSharedPreferences(context).edit();
    }

    /**
     * Source-retention constants for the drawer layout. The annotation is gone after compiling, so
     * saveDrawerOrientation still accepts and stores any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawerOrientation {
        int VERTICAL = 0;
        int HORIZONTAL = 1;
    }

    private static final String KEY_DRAWER_ORIENTATION = "drawer_orientation";

    /**
     * readDrawerOrientation returns this until an orientation is saved, so a fresh install reads
     * VERTICAL (0).
     */
    private static final int DEFAULT_DRAWER_ORIENTATION = DrawerOrientation.VERTICAL;

    public static int readDrawerOrientation(Context context) {
        return getSharedPreferences(context).getInt(KEY_DRAWER_ORIENTATION, DEFAULT_DRAWER_ORIENTATION);
    }

    public static void saveDrawerOrientation(Context context, @DrawerOrientation int orientation) {
        getEditor(context).putInt(KEY_DRAWER_ORIENTATION, orientation).apply();
    }

    private static final String KEY_WORKSPACE_EFFECT = "workspace_effect";

    private static final int DEFAULT_WORKSPACE_EFFECT_INDEX = 0;

    /**
     * Returns 0 until an index is saved; the index is stored exactly as given, with no range
     * check.
     */
    public static int readWorkspaceEffectIndex(Context context) {
        return getSharedPreferences(context).getInt(KEY_WORKSPACE_EFFECT, DEFAULT_WORKSPACE_EFFECT_INDEX);
    }

    public static void saveWorkspaceEffectIndex(Context context, int index) {
        getEditor(context).putInt(KEY_WORKSPACE_EFFECT, index).apply();
    }

    private static final String KEY_WORKSPACE_ROWS = "workspace_rows";

    /**
     * Returns -1 while nothing is stored under the key, a value no real row count can take, so it
     * marks the setting as unset. The folder, drawer and hotseat count and height readers use the
     * same sentinel.
     */
    public static int readWorkspaceRows(Context context) {
        return getSharedPreferences(context).getInt(KEY_WORKSPACE_ROWS, -1);
    }

    public static void saveWorkspaceRows(Context context, int rows) {
        getEditor(context).putInt(KEY_WORKSPACE_ROWS, rows).apply();
    }

    private static final String KEY_WORKSPACE_COLUMNS = "workspace_columns";

    public static int readWorkspaceColumns(Context context) {
        return getSharedPreferences(context).getInt(KEY_WORKSPACE_COLUMNS, -1);
    }

    public static void saveWorkspaceColumns(Context context, int columns) {
        getEditor(context).putInt(KEY_WORKSPACE_COLUMNS, columns).apply();
    }

    private static final String KEY_FOLDER_ROWS = "folder_rows";

    public static int readFolderRows(Context context) {
        return getSharedPreferences(context).getInt(KEY_FOLDER_ROWS, -1);
    }

    public static void saveFolderRows(Context context, int rows) {
        getEditor(context).putInt(KEY_FOLDER_ROWS, rows).apply();
    }

    private static final String KEY_FOLDER_COLUMNS = "folder_columns";

    public static int readFolderColumns(Context context) {
        return getSharedPreferences(context).getInt(KEY_FOLDER_COLUMNS, -1);
    }

    public static void saveFolderColumns(Context context, int columns) {
        getEditor(context).putInt(KEY_FOLDER_COLUMNS, columns).apply();
    }

    private static final String KEY_WORKSPACE_ICON_SIZE = "workspace_icon_size";

    /**
     * The int literal -1 widens to -1.0f, which marks this size as unset; the other icon and text
     * size readers do the same.
     */
    public static float readWorkspaceIconSize(Context context) {
        return getSharedPreferences(context).getFloat(KEY_WORKSPACE_ICON_SIZE, -1);
    }

    public static void saveWorkspaceIconSize(Context context, float iconSize) {
        getEditor(context).putFloat(KEY_WORKSPACE_ICON_SIZE, iconSize).apply();
    }

    private static final String KEY_WORKSPACE_ICON_TEXT_SIZE = "workspace_icon_text_size";

    public static float readWorkspaceIconTextSize(Context context) {
        return getSharedPreferences(context).getFloat(KEY_WORKSPACE_ICON_TEXT_SIZE, -1);
    }

    public static void saveWorkspaceIconTextSize(Context context, float iconTextSize) {
        getEditor(context).putFloat(KEY_WORKSPACE_ICON_TEXT_SIZE, iconTextSize).apply();
    }

    private static final String KEY_DRAWER_ICON_SIZE = "drawer_icon_size";

    public static float readDrawerIconSize(Context context) {
        return getSharedPreferences(context).getFloat(KEY_DRAWER_ICON_SIZE, -1);
    }

    public static void saveDrawerIconSize(Context context, float iconSize) {
        getEditor(context).putFloat(KEY_DRAWER_ICON_SIZE, iconSize).apply();
    }

    private static final String KEY_DRAWER_ICON_TEXT_SIZE = "drawer_icon_text_size";

    public static float readDrawerIconTextSize(Context context) {
        return getSharedPreferences(context).getFloat(KEY_DRAWER_ICON_TEXT_SIZE, -1);
    }

    public static void saveDrawerIconTextSize(Context context, float iconTextSize) {
        getEditor(context).putFloat(KEY_DRAWER_ICON_TEXT_SIZE, iconTextSize).apply();
    }

    /**
     * Sort orders for the app list: by label (0) or by install time (1). readAllAppsSortType falls
     * back to label.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        int TYPE_LABEL = 0;
        int TYPE_INSTALL_TIME = 1;
    }

    private static final String KEY_ALL_APP_SORT_TYPE = "all_app_sort_type";

    public static int readAllAppsSortType(Context context) {
        return getSharedPreferences(context).getInt(KEY_ALL_APP_SORT_TYPE, SortType.TYPE_LABEL);
    }

    public static void saveAllAppsSortType(Context context, int sortType) {
        getEditor(context).putInt(KEY_ALL_APP_SORT_TYPE, sortType).apply();
    }

    private static final String KEY_SKIN_PKG_NAME = "skin_pkg_name";

    /**
     * Returns null when no skin package has been saved.
     */
    public static String readSkinPkgName(Context context) {
        return getSharedPreferences(context).getString(KEY_SKIN_PKG_NAME, null);
    }

    /**
     * Uses commit rather than apply, so the name is on disk before this returns; the boolean
     * result is dropped. Passing null removes the key, as Editor.putString does.
     */
    public static void saveSkinPkgName(Context context, String skinPkgName) {
        getEditor(context).putString(KEY_SKIN_PKG_NAME, skinPkgName).commit();
    }

    /**
     * Drawer grid size is kept under its own keys, apart from the workspace and folder grids, and
     * reads -1 when unset.
     */
    private static final String KEY_DRAWER_ROWS = "drawer_rows";
    public static int readDrawerRows(Context context) {
        return getSharedPreferences(context).getInt(KEY_DRAWER_ROWS, -1);
    }

    public static void saveDrawerRows(Context context, int rows) {
        getEditor(context).putInt(KEY_DRAWER_ROWS, rows).apply();
    }

    private static final String KEY_DRAWER_COLUMNS = "drawer_columns";
    public static int readDrawerColumns(Context context) {
        return getSharedPreferences(context).getInt(KEY_DRAWER_COLUMNS, -1);
    }

    public static void saveDrawerColumns(Context context, int columns) {
        getEditor(context).putInt(KEY_DRAWER_COLUMNS, columns).apply();
    }

    private static final String KEY_HOTSEAT_NUM = "hotseat_num";

    public static int readHotseatNum(Context context) {
        return getSharedPreferences(context).getInt(KEY_HOTSEAT_NUM, -1);
    }

    public static void saveHotseatNum(Context context, int num) {
        getEditor(context).putInt(KEY_HOTSEAT_NUM, num).apply();
    }

    private static final String KEY_HOTSEAT_ICON_SIZE = "hotseat_icon_size";

    public static float readHotseatIconSize(Context context) {
        return getSharedPreferences(context).getFloat(KEY_HOTSEAT_ICON_SIZE, -1);
    }

    public static void saveHotseatIconSize(Context context, float iconSize) {
        getEditor(context).putFloat(KEY_HOTSEAT_ICON_SIZE, iconSize).apply();
    }

    private static final String KEY_HOTSEAT_HEIGHT = "hotseat_height";

    /**
     * Stored as an int, unlike the hotseat icon size, which is a float; both read -1 when unset.
     */
    public static int readHotseatHeight(Context context) {
        return getSharedPreferences(context).getInt(KEY_HOTSEAT_HEIGHT, -1);
    }

    public static void saveHotseatHeight(Context context, int height) {
        getEditor(context).putInt(KEY_HOTSEAT_HEIGHT, height).apply();
    }


    private static final String KEY_NEED_SET_NEW_SKIN = "need_set_new_skin";

    public static boolean readNeedSetNewSkin(Context context) {
        // Defaults to false, so no new skin counts as pending until saveNeedSetNewSkin is called
        // with true.
        return getSharedPreferences(context).getBoolean(KEY_NEED_SET_NEW_SKIN, false);
    }

    public static void saveNeedSetNewSkin(Context context, boolean need) {
        // Written with commit, as saveSkinPkgName is, so the flag is on disk before this returns.
        getEditor(context).putBoolean(KEY_NEED_SET_NEW_SKIN, need).commit();
    }

    private static final String KEY_LAST_SET_DEFAULT_GUIDE_TIME = "last_guide_set_default_time";

    /**
     * Returns a time in milliseconds as passed to saveLastSetDefaultGuideMills, or -1 before the
     * first save.
     */
    public static long readLastSetDefaultGuideMills(Context context) {
        return getSharedPreferences(context).getLong(KEY_LAST_SET_DEFAULT_GUIDE_TIME, -1);
    }

    public static void saveLastSetDefaultGuideMills(Context context, long mills) {
        getEditor(context).putLong(KEY_LAST_SET_DEFAULT_GUIDE_TIME, mills).apply();
    }

    private static final String KEY_WAIT_SET_DEFAULT_RESULT = "wait_set_default_result";

    public static boolean readIsWaitingSetDefaultResult(Context context) {
        // Defaults to false, and keeps its last saved value until saveIsWaitingSetDefaultResult
        // changes it.
        return getSharedPreferences(context).getBoolean(KEY_WAIT_SET_DEFAULT_RESULT, false);
    }

    public static void saveIsWaitingSetDefaultResult(Context context, boolean isWait) {
        getEditor(context).putBoolean(KEY_WAIT_SET_DEFAULT_RESULT, isWait).apply();
    }

    private static final String KEY_DRAWER_GUIDE_HAS_SHOW = "drawer_guide_has_show";

    public static boolean readDrawerGuideHasShown(Context context) {
        return getSharedPreferences(context).getBoolean(KEY_DRAWER_GUIDE_HAS_SHOW, false);
    }
    public static void saveDrawerGuideHasShown(Context context, boolean hasShown) {
        getEditor(context).putBoolean(KEY_DRAWER_GUIDE_HAS_SHOW, hasShown).apply();
    }

    /**
     * Source-retention marker on the interval parameter of saveWeatherUpdateInterval; it declares
     * no values of its own.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface WeatherUpdateInterval {
    }

    /**
     * Fallback taken from CommonConstants; readWeatherUpdateInterval returns it until an interval
     * is saved.
     */
    private static final int DEFAULT_WEATHER_UPDATE_INTERVAL = CommonConstants.UPDATE_WEATHER_INTERVAL_MILLS_2h;

    private static final String KEY_WEATHER_UPDATE_INTERVAL = "weather_update_interval";

    /**
     * Intervals are stored as int milliseconds, so the largest interval that fits is
     * Integer.MAX_VALUE, about 24.8 days.
     */
    public static int readWeatherUpdateInterval(Context context) {
        return getSharedPreferences(context).getInt(KEY_WEATHER_UPDATE_INTERVAL, DEFAULT_WEATHER_UPDATE_INTERVAL);
    }

    public static void saveWeatherUpdateInterval(Context context, @WeatherUpdateInterval int intervalMills) {
        getEditor(context).putInt(KEY_WEATHER_UPDATE_INTERVAL, intervalMills).apply();
    }

    private  static final String KEY_LAST_WEATHER_UPDATE_TIME = "last_weather_update_time";

    public static long readLastWeatherUpdateTime(Context context) {
        // Defaults to 0. If a caller subtracts this from System.currentTimeMillis() before the
        // first save, the elapsed time is the whole epoch time and is larger than any int
        // interval.
        return getSharedPreferences(context).getLong(KEY_LAST_WEATHER_UPDATE_TIME, 0);
    }

    public static void saveLastWeatherUpdateTime(Context context, long lastTime) {
        getEditor(context).putLong(KEY_LAST_WEATHER_UPDATE_TIME, lastTime).apply();
    }

    private static final String KEY_CLOCK_SHOW_TOMORROW_WEATHER = "clock_weather_tomorrow";

    public static boolean readShowTomorrowWeather(Context context) {
        // Defaults to true, unlike the other boolean flags here, so tomorrow's weather shows until
        // it is turned off.
        return getSharedPreferences(context).getBoolean(KEY_CLOCK_SHOW_TOMORROW_WEATHER, true);
    }

    public static void saveShowTomorrowWeather(Context context, boolean show) {
        getEditor(context).putBoolean(KEY_CLOCK_SHOW_TOMORROW_WEATHER, show).apply();
    }

    private static final String KEY_FIRST_OPEN_TIME = "first_open_time";

    public static long readFirstOpenTime(Context context) {
        // Returns -1 until saveFirstOpenTime runs; that save uses commit, so the time is on disk
        // before it returns.
        return getSharedPreferences(context).getLong(KEY_FIRST_OPEN_TIME, -1);
    }

    public static void saveFirstOpenTime(Context context, long firstOpenTime) {
        getEditor(context).putLong(KEY_FIRST_OPEN_TIME, firstOpenTime).commit();
    }

    private static final String KEY_HOME_SCREEN_INDEX = "home_screen_index";

    public static int readHomeScreenIndex(Context context) {
        // Defaults to index 0 when no index has been saved.
        return getSharedPreferences(context).getInt(KEY_HOME_SCREEN_INDEX, 0);
    }

    public static void saveHomeScreenIndex(Context context, int index) {
        getEditor(context).putInt(KEY_HOME_SCREEN_INDEX, index).apply();
    }

    /**
     * Test group constants: TYPE_NONE is -1, and TYPE_A through TYPE_C are 0 to 2.
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    public @interface ABCTestType {
        int TYPE_NONE = -1;
        int TYPE_A = 0;
        int TYPE_B = 1;
        int TYPE_C = 2;
    }

    private static final String KEY_ABC_TEST_TYPE = "abc_test_type_app_search";



}
