package com.galvitor.talent.base.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time (milliseconds since the epoch), formatted in Chinese.
 */
public class BaseCalcFragment {

	private final long millis;

	public BaseCalcFragment(long millis) {
		this.millis = millis;
	}

	/**
	 * Now.
	 */
	public static BaseCalcFragment now() {
		return new BaseCalcFragment(System.currentTimeMillis());
	}

	public long getTime() {
		return millis;
	}

	/**
	 * Formats with a SimpleDateFormat pattern, e.g. "yyyy年MM月dd日 E".
	 */
	public String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
