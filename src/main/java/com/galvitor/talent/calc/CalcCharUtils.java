package com.galvitor.talent.calc;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Character and number helpers of the touch calculator.
 */
public class CalcCharUtils {

	private CalcCharUtils() {
	}

	/**
	 * Whether the one-character text is a digit of a number.
	 */
	public static boolean isDigit(String c) {
		return c != null && c.length() == 1 && c.charAt(0) >= '0' && c.charAt(0) <= '9';
	}

	/**
	 * The number rounded to 12 significant digits, without exponent or trailing zeros: 0.1 + 0.2
	 * gives "0.3".
	 */
	public static String format(double value) {
		return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
	}
}
