package com.galvitor.talent.base.util;

/**
 * Text helpers of the touch calculator.
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * The text without every occurrence of the character; null stays null.
	 */
	public static String remove(String text, char c) {
		return text == null ? null : text.replace(String.valueOf(c), "");
	}
}
