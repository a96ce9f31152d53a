package com.galvitor.talent.calc;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * The plain calculator's engine: takes key labels one at a time and keeps what the display shows.
 * Operators apply in the order keyed, as on a pocket calculator; a repeated = repeats the last
 * operation. A key that cannot be computed throws and leaves the state as it was.
 */
public class CalcEngine {

	private static final List<String> DIGITS = Arrays.asList(CalcConstants.ZERO_KEY_LABEL,
			CalcConstants.ONE_KEY_LABEL, CalcConstants.TWO_KEY_LABEL, CalcConstants.THREE_KEY_LABEL,
			CalcConstants.FOUR_KEY_LABEL, CalcConstants.FIVE_KEY_LABEL, CalcConstants.SIX_KEY_LABEL,
			CalcConstants.SEVEN_KEY_LABEL, CalcConstants.EIGHT_KEY_LABEL, CalcConstants.NINE_KEY_LABEL);
	private static final List<String> OPERATORS = Arrays.asList(CalcConstants.PLUS_KEY_LABEL,
			CalcConstants.MINUS_KEY_LABEL, CalcConstants.PRODUCT_KEY_LABEL, CalcConstants.DIVIDE_KEY_LABEL);
	private static final MathContext DIGITS_SHOWN = new MathContext(15);
	private static final DecimalFormat FIXED = new DecimalFormat(CalcConstants.DECIMAL_FORMAT);
	private static final DecimalFormat SCIENTIFIC = new DecimalFormat("0.##############E0");
	private static final DecimalFormat ENGINEERING = new DecimalFormat("##0.##############E0");

	static {
		FIXED.setMinimumIntegerDigits(1);
		FIXED.setMaximumFractionDigits(30);
		FIXED.setDecimalSeparatorAlwaysShown(false);
	}

	private final String initial;
	/** The engine of the enclosing bracket (set by CalcFactory), null for the outermost. */
	final CalcEngine parent;
	private final String prefix;
	/** Read on the outermost engine only. */
	int displayMode = CalcConstants.MODE_FIX;
	private double memory;

	/** The number being typed; null while the display shows a value. */
	private String entry;
	private double value;
	/** The equation text of a value that a function gave, else null. */
	private String valueText;
	/** Whether an operand was given since the last operator. */
	private boolean operandGiven;
	private double accumulator;
	private String pendingOp;
	/** The equation up to the current operand; after = the whole expression computed. */
	String left;
	private boolean resultShown;
	private String lastOp;
	private double lastOperand;

	public CalcEngine(String initial) {
		this.initial = initial;
		this.parent = null;
		this.prefix = "";
		reset();
	}

	CalcEngine(CalcEngine parent) {
		this.initial = CalcConstants.ZERO_DIGIT;
		this.parent = parent;
		this.prefix = parent.getEquation() + CalcConstants.OPEN_PAREN_TOKEN;
		reset();
	}

	/** Clears the calculation; the memory stays. */
	public void reset() {
		entry = null;
		value = Double.parseDouble(initial);
		valueText = null;
		operandGiven = false;
		accumulator = 0;
		pendingOp = null;
		left = "";
		resultShown = false;
		lastOp = null;
	}

	public void input(String key) {
		int digit = DIGITS.indexOf(key);
		if (digit >= 0) {
			if (entry == null) {
				beginOperand();
				entry = String.valueOf(digit);
			} else if (entry.equals(CalcConstants.ZERO_DIGIT)) {
				entry = String.valueOf(digit);
			} else {
				append(String.valueOf(digit));
			}
		} else if (key.equals(CalcConstants.DOT_KEY_LABEL)) {
			if (entry == null) {
				beginOperand();
				entry = CalcConstants.ZERO_DIGIT;
			}
			if (!entry.contains(CalcConstants.DOT_TOKEN)) {
				append(CalcConstants.DOT_TOKEN);
			}
		} else if (key.equals(CalcConstants.DELETE_KEY_LABEL)) {
			if (entry != null) {
				entry = entry.substring(0, entry.length() - 1);
				if (entry.isEmpty() || entry.equals(CalcConstants.MINUS_SYMBOL)) {
					entry = CalcConstants.ZERO_DIGIT;
				}
			}
		} else if (key.equals(CalcConstants.SIGN_KEY_LABEL)) {
			if (entry == null) {
				setOperand(-value, null);
			} else if (entry.startsWith(CalcConstants.MINUS_SYMBOL)) {
				entry = entry.substring(1);
			} else if (!entry.equals(CalcConstants.ZERO_DIGIT)) {
				entry = CalcConstants.MINUS_SYMBOL + entry;
			}
		} else if (OPERATORS.contains(key)) {
			operator(key);
		} else if (key.equals(CalcConstants.EQUAL_KEY_LABEL)) {
			equal();
		} else if (key.equals(CalcConstants.CANCEL_KEY_LABEL)) {
			reset();
		} else if (key.equals(CalcConstants.CLEAR_ENTRY_LABEL)) {
			beginOperand();
			entry = CalcConstants.ZERO_DIGIT;
		} else if (key.equals(CalcConstants.SQRT_KEY_LABEL)) {
			function(CalcConstants.SQRT_FN, Math.sqrt(current()));
		} else if (key.equals(CalcConstants.SQUARE_KEY_LABEL)) {
			function(CalcConstants.SQR_FN, current() * current());
		} else if (key.equals(CalcConstants.MEMORY_CANCEL_LABEL)) {
			root().memory = 0;
		} else if (key.equals(CalcConstants.MEMORY_PLUS_LABEL) || key.equals(CalcConstants.MEMORY_MINUS_LABEL)) {
			double v = current();
			root().memory = check(root().memory + (key.equals(CalcConstants.MEMORY_PLUS_LABEL) ? v : -v));
			// The number stays shown; the next digit starts a new one.
			value = v;
			entry = null;
		} else if (key.equals(CalcConstants.MEMORY_RESULT_LABEL)) {
			setOperand(root().memory, null);
		} else {
			throw new IllegalArgumentException(key);
		}
	}

	public String getDisplayText() {
		if (entry == null) {
			return format(value);
		}
		boolean negative = entry.startsWith(CalcConstants.MINUS_SYMBOL);
		int dot = entry.indexOf(CalcConstants.DOT_TOKEN);
		String digits = entry.substring(negative ? 1 : 0, dot < 0 ? entry.length() : dot);
		return (negative ? CalcConstants.MINUS_SYMBOL : "") + FIXED.format(new BigInteger(digits))
				+ (dot < 0 ? "" : entry.substring(dot));
	}

	/** The pending expression. */
	public String getEquation() {
		return prefix + left + (valueText == null ? "" : valueText);
	}

	/** "=" while the display shows a result. */
	public String getResultSign() {
		return resultShown ? CalcConstants.EQUAL_KEY_LABEL : "";
	}

	/** Whether an entry can be cleared (the cancel key then reads CE). */
	public boolean isClearEntryMode() {
		return operandGiven && !CalcConstants.ZERO_DIGIT.equals(entry);
	}

	public boolean hasMemory() {
		return root().memory != 0;
	}

	CalcEngine root() {
		return parent == null ? this : parent.root();
	}

	double current() {
		return entry == null ? value : Double.parseDouble(entry);
	}

	/** Starts a new operand; after a result, a new equation. */
	void beginOperand() {
		if (resultShown) {
			left = "";
			resultShown = false;
		}
		entry = null;
		valueText = null;
		operandGiven = true;
	}

	/** Makes v the operand, shown as text in the equation (null: as the number). */
	void setOperand(double v, String text) {
		check(v);
		beginOperand();
		value = v;
		valueText = text;
	}

	/** Replaces the operand with a function's result r, written token(operand). */
	void function(String token, double r) {
		setOperand(r, token + CalcConstants.OPEN_PAREN_TOKEN + operandText() + CalcConstants.CLOSE_PAREN_TOKEN);
	}

	void operator(String op) {
		if (pendingOp != null && !operandGiven) {
			// A second operator in a row replaces the first.
			left = left.substring(0, left.length() - pendingOp.length() - 1) + op + " ";
		} else {
			String text = operandText();
			double v = pendingOp == null ? current() : apply(accumulator, pendingOp, current());
			if (resultShown) {
				left = "";
				resultShown = false;
			}
			left += text + " " + op + " ";
			accumulator = v;
			value = v;
		}
		pendingOp = op;
		entry = null;
		valueText = null;
		operandGiven = false;
	}

	private void equal() {
		String text = operandText();
		double operand = current();
		if (pendingOp != null) {
			value = apply(accumulator, pendingOp, operand);
			left += text;
			lastOp = pendingOp;
			lastOperand = operand;
		} else if (lastOp != null) {
			value = apply(operand, lastOp, lastOperand);
			left = text + " " + lastOp + " " + format(lastOperand);
		} else {
			value = operand;
			left = text;
		}
		pendingOp = null;
		entry = null;
		valueText = null;
		operandGiven = false;
		resultShown = true;
	}

	private double apply(double a, String op, double b) {
		if (op.equals(CalcConstants.PLUS_KEY_LABEL)) {
			return check(a + b);
		} else if (op.equals(CalcConstants.MINUS_KEY_LABEL)) {
			return check(a - b);
		} else if (op.equals(CalcConstants.PRODUCT_KEY_LABEL)) {
			return check(a * b);
		} else if (op.equals(CalcConstants.DIVIDE_KEY_LABEL)) {
			return check(a / b);
		} else if (op.equals(CalcConstants.POWER_OP)) {
			return check(Math.pow(a, b));
		}
		return check(Math.pow(a, 1 / b));
	}

	private static double check(double v) {
		if (Double.isNaN(v) || Double.isInfinite(v)) {
			throw new ArithmeticException(String.valueOf(v));
		}
		return v;
	}

	private void append(String s) {
		if (entry.length() < CalcConstants.MAX_INPUT_LENGTH) {
			entry += s;
		}
	}

	private String operandText() {
		return valueText != null ? valueText : format(current());
	}

	/** Fixed with grouping (very large and very small values in scientific form), scientific or engineering. */
	private String format(double v) {
		BigDecimal shown = new BigDecimal(v, DIGITS_SHOWN);
		double size = Math.abs(v);
		int mode = root().displayMode;
		if (mode == CalcConstants.MODE_FIX && (size == 0 || size >= 1e-7 && size < 1e16)) {
			return FIXED.format(shown);
		}
		String text = (mode == CalcConstants.MODE_ENGINEERING ? ENGINEERING : SCIENTIFIC).format(shown);
		return text.replace("E-", CalcConstants.E_MINUS_TOKEN).replace("E", CalcConstants.E_PLUS_TOKEN);
	}
}
