/*
 * Null-or-empty check for strings, where whitespace-only text counts as not empty.
 */
package com.galvitor.talent.common.util;

public class StringUtil {

	private StringUtil() {
	}

	/**
	 * True for null or "".
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
