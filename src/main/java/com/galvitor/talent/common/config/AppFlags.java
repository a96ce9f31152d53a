package com.galvitor.talent.common.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvitor.talent.CalcTalentApp;

/**
 * The app's own flags, kept in SharedPreferences: which new items and screens were seen, the share
 * prompt's count and the time of the last exchange-rate refresh.
 */
public class AppFlags {

	private static final String PREFS_NAME = "app_flags";
	private static final String KEY_TOUCH_CALC_VISITED = "touch_calc_visited";
	private static final String KEY_ITEM_VISITED = "item_visited";
	private static final String KEY_SETTING_VISITED = "setting_visited";
	private static final String KEY_SHARE_CHECKS = "share_checks";
	private static final String KEY_RATE_REFRESH_TIME = "rate_refresh_time";
	/**
	 * The share prompt is shown once, at the start after this many earlier starts.
	 */
	private static final int SHARE_AFTER_STARTS = 3;

	private AppFlags() {
	}

	private static SharedPreferences prefs() {
		return CalcTalentApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static boolean get(String key) {
		return prefs().getBoolean(key, false);
	}

	private static void set(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public static boolean isCurrencyItemSeen() {
		return isTouchCalcVisited();
	}

	public static boolean isTouchCalcVisited() {
		return get(KEY_TOUCH_CALC_VISITED);
	}

	public static void setTouchCalcVisited(boolean visited) {
		set(KEY_TOUCH_CALC_VISITED, visited);
	}

	public static boolean isBmiItemSeen() {
		return isItemVisited();
	}

	public static boolean isItemVisited() {
		return get(KEY_ITEM_VISITED);
	}

	public static void setItemVisited(boolean visited) {
		set(KEY_ITEM_VISITED, visited);
	}

	public static boolean isSettingVisited() {
		return get(KEY_SETTING_VISITED);
	}

	public static void setSettingVisited(boolean visited) {
		set(KEY_SETTING_VISITED, visited);
	}

	/**
	 * True while an item's "new" badge is still shown.
	 */
	public static boolean useNewActionBar() {
		return !isTouchCalcVisited() || !isItemVisited();
	}

	public static boolean shouldShare() {
		return prefs().getInt(KEY_SHARE_CHECKS, 0) == SHARE_AFTER_STARTS;
	}

	public static void onShareChecked() {
		prefs().edit().putInt(KEY_SHARE_CHECKS, prefs().getInt(KEY_SHARE_CHECKS, 0) + 1).commit();
	}

	/**
	 * Seconds since the epoch of the last exchange-rate refresh; 0 before the first.
	 */
	public static long getRateRefreshTime() {
		return prefs().getLong(KEY_RATE_REFRESH_TIME, 0);
	}

	public static void setRateRefreshTime(long seconds) {
		prefs().edit().putLong(KEY_RATE_REFRESH_TIME, seconds).commit();
	}

}
