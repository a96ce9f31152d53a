package com.galvitor.talent.calc;

/**
 * The scientific calculator's input: works out the scientific keys and hands the plain ones to the
 * engine in use. "(" opens a new engine for the bracket, ")" hands its value back to the engine
 * outside. Fn steps the angle mode (degree, radian, gradian), Eng the display mode (fixed,
 * scientific, engineering); Hyp makes the next sin, cos or tan hyperbolic.
 */
public class CalcFactory {

	private CalcEngine calc = new CalcEngine(CalcConstants.ZERO_DIGIT);
	private int angleMode = CalcConstants.MODE_DEGREE;
	private boolean hyperbolic;

	public CalcEngine getCalc() {
		return calc;
	}

	/** A key that cannot be computed throws and clears the whole calculation, brackets included. */
	public void input(String key) {
		try {
			press(key);
		} catch (RuntimeException e) {
			calc = calc.root();
			calc.reset();
			throw e;
		}
	}

	private void press(String key) {
		if (key.equals(CalcConstants.OPEN_PAREN_KEY_LABEL)) {
			calc.beginOperand();
			calc = new CalcEngine(calc);
		} else if (key.equals(CalcConstants.CLOSE_PAREN_KEY_LABEL)) {
			if (calc.parent != null) {
				close();
			}
		} else if (key.equals(CalcConstants.EQUAL_KEY_LABEL)) {
			while (calc.parent != null) {
				close();
			}
			calc.input(key);
		} else if (key.equals(CalcConstants.CANCEL_KEY_LABEL)) {
			calc = calc.root();
			calc.input(key);
		} else if (key.equals(CalcConstants.FN_KEY_LABEL)) {
			angleMode = angleMode % CalcConstants.MODE_GRADIAN + 1;
		} else if (key.equals(CalcConstants.ENG_KEY_LABEL)) {
			CalcEngine root = calc.root();
			root.displayMode = root.displayMode == CalcConstants.MODE_FIX ? CalcConstants.MODE_SCIENTIFIC
					: root.displayMode == CalcConstants.MODE_SCIENTIFIC ? CalcConstants.MODE_ENGINEERING
							: CalcConstants.MODE_FIX;
		} else if (key.equals(CalcConstants.HYP_KEY_LABEL)) {
			hyperbolic = !hyperbolic;
		} else if (key.equals(CalcConstants.POWER_KEY_LABEL)) {
			calc.operator(CalcConstants.POWER_OP);
		} else if (key.equals(CalcConstants.EVOLUTION_KEY_LABEL)) {
			calc.operator(CalcConstants.YROOT_OP);
		} else if (key.equals(CalcConstants.PI_KEY_LABEL)) {
			calc.setOperand(Math.PI, key);
		} else if (key.equals(CalcConstants.E_KEY_LABEL)) {
			calc.setOperand(Math.E, CalcConstants.E_TOKEN);
		} else if (!function(key, calc.current())) {
			calc.input(key);
		}
	}

	/** Computes the bracket and gives its value, as (expression), to the engine outside. */
	private void close() {
		CalcEngine inner = calc;
		inner.input(CalcConstants.EQUAL_KEY_LABEL);
		calc = inner.parent;
		calc.setOperand(inner.current(), CalcConstants.OPEN_PAREN_TOKEN + inner.left
				+ CalcConstants.CLOSE_PAREN_TOKEN);
	}

	/** Applies the function key to x; false when the key is none. */
	private boolean function(String key, double x) {
		if (hyperbolic) {
			key = key.equals(CalcConstants.SIN_KEY_LABEL) ? CalcConstants.SINH_KEY_LABEL
					: key.equals(CalcConstants.COS_KEY_LABEL) ? CalcConstants.COSH_KEY_LABEL
							: key.equals(CalcConstants.TAN_KEY_LABEL) ? CalcConstants.TANH_KEY_LABEL : key;
		}
		boolean degree = angleMode == CalcConstants.MODE_DEGREE;
		// Angles in the current mode per radian.
		double unit = degree ? 180 / Math.PI : angleMode == CalcConstants.MODE_GRADIAN ? 200 / Math.PI : 1;
		String token;
		double r;
		if (key.equals(CalcConstants.SIN_KEY_LABEL)) {
			token = degree ? CalcConstants.SIND_FN : CalcConstants.SIN_FN;
			r = round(Math.sin(x / unit));
		} else if (key.equals(CalcConstants.COS_KEY_LABEL)) {
			token = degree ? CalcConstants.COSD_FN : CalcConstants.COS_FN;
			r = round(Math.cos(x / unit));
		} else if (key.equals(CalcConstants.TAN_KEY_LABEL)) {
			token = degree ? CalcConstants.TAND_FN : CalcConstants.TAN_FN;
			if (round(Math.cos(x / unit)) == 0) {
				throw new ArithmeticException("tan of " + x);
			}
			r = round(Math.tan(x / unit));
		} else if (key.equals(CalcConstants.ARCSIN_KEY_LABEL)) {
			token = degree ? CalcConstants.ASIND_FN : CalcConstants.ASIN_FN;
			r = Math.asin(x) * unit;
		} else if (key.equals(CalcConstants.ARCCOS_KEY_LABEL)) {
			token = degree ? CalcConstants.ACOSD_FN : CalcConstants.ACOS_FN;
			r = Math.acos(x) * unit;
		} else if (key.equals(CalcConstants.ARCTAN_KEY_LABEL)) {
			token = degree ? CalcConstants.ATAND_FN : CalcConstants.ATAN_FN;
			r = Math.atan(x) * unit;
		} else if (key.equals(CalcConstants.SINH_KEY_LABEL)) {
			token = CalcConstants.SINH_FN;
			r = Math.sinh(x);
		} else if (key.equals(CalcConstants.COSH_KEY_LABEL)) {
			token = CalcConstants.COSH_FN;
			r = Math.cosh(x);
		} else if (key.equals(CalcConstants.TANH_KEY_LABEL)) {
			token = CalcConstants.TANH_FN;
			r = Math.tanh(x);
		} else if (key.equals(CalcConstants.RECIPROCAL_KEY_LABEL)) {
			token = CalcConstants.RECIPROCAL_OP;
			r = 1 / x;
		} else if (key.equals(CalcConstants.CUBE_KEY_LABEL)) {
			token = CalcConstants.CUBE_OP;
			r = x * x * x;
		} else if (key.equals(CalcConstants.LN_KEY_LABEL)) {
			token = CalcConstants.LN_FN;
			r = Math.log(x);
		} else if (key.equals(CalcConstants.LOG_KEY_LABEL)) {
			token = CalcConstants.LOG_FN;
			r = Math.log10(x);
		} else if (key.equals(CalcConstants.FACTORIAL_KEY_LABEL)) {
			token = CalcConstants.FACT_FN;
			r = factorial(x);
		} else {
			return false;
		}
		calc.function(token, r);
		hyperbolic = false;
		return true;
	}

	/** Drops the rounding residue of sin, cos and tan at whole multiples of the right angle. */
	private static double round(double r) {
		return Math.abs(r) < 1e-15 ? 0 : r;
	}

	private static double factorial(double n) {
		if (n < 0 || n != Math.rint(n)) {
			throw new ArithmeticException("n! of " + n);
		}
		double r = 1;
		for (int i = 2; i <= n && !Double.isInfinite(r); i++) {
			r *= i;
		}
		return r;
	}
}
