package com.galvitor.talent.application.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvitor.talent.CalcTalentApp;

/**
 * The user's calculator settings, kept in SharedPreferences.
 */
public class SettingsManager {

	private static final String PREFS_NAME = "settings";
	private static final String KEY_RESULT_AS_INPUT = "result_as_input";
	private static final String KEY_STANDARD_OPERATORS = "standard_operators";
	private static final String KEY_ASCII_OPERATORS = "ascii_operators";
	private static final String KEY_SEVEN_ON_TOP = "seven_on_top";

	private static SettingsManager instance;

	private SettingsManager() {
	}

	public static SettingsManager getInstance() {
		if (instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return CalcTalentApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private void set(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	/**
	 * After =, the result becomes the next input; else the line resets to 0.
	 */
	public boolean isResultAsInput() {
		return prefs().getBoolean(KEY_RESULT_AS_INPUT, true);
	}

	public void setResultAsInput(boolean value) {
		set(KEY_RESULT_AS_INPUT, value);
	}

	/**
	 * Operator keys in their standard places; false swaps + with ÷ and − with ×.
	 */
	public boolean isStandardOperators() {
		return prefs().getBoolean(KEY_STANDARD_OPERATORS, true);
	}

	public void setStandardOperators(boolean value) {
		set(KEY_STANDARD_OPERATORS, value);
	}

	/**
	 * × and ÷ shown as * and /.
	 */
	public boolean isAsciiOperators() {
		return prefs().getBoolean(KEY_ASCII_OPERATORS, false);
	}

	public void setAsciiOperators(boolean value) {
		set(KEY_ASCII_OPERATORS, value);
	}

	/**
	 * 7-8-9 is the top row; false puts 1-2-3 there.
	 */
	public boolean isSevenOnTop() {
		return prefs().getBoolean(KEY_SEVEN_ON_TOP, true);
	}

	public void setSevenOnTop(boolean value) {
		set(KEY_SEVEN_ON_TOP, value);
	}

}
