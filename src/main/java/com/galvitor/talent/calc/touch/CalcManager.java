/*
 * Turns touch-keypad presses into edits of an EditText and evaluates the edited text with a
 * private recursive-descent parser. applyKey edits at the cursor or selection, recolours operator
 * characters, then calls evaluate, which maps the parse outcome onto an EvalResult: a formatted
 * number, an empty text for malformed input, or MATH_ERROR. The constructor registers every
 * function and constant by name in operators, which the parser consults whenever it reads a word;
 * the same objects are grouped by category for the operator dialogs. The instance is created
 * lazily, and currency rates come from ExchangeRateDao, seeded from an asset file when the table
 * is empty.
 */
package com.galvitor.talent.calc.touch;

import android.content.Context;
import android.media.AudioManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitor.talent.CalcTalentApp;
import com.galvitor.talent.calc.CalcCharUtils;
import com.galvitor.talent.calc.touch.model.CurrencyItem;
import com.galvitor.talent.calc.touch.model.EvalResult;
import com.galvitor.talent.calc.touch.model.UnitItem;
import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.calc.touch.op.Operator;
import com.galvitor.talent.calc.touch.op.OperatorCat;
import com.galvitor.talent.common.b.ExchangeRateDao;
import com.galvitor.talent.common.service.ExchangeRateSync;
import com.wuxyaokq.bxg.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The touch calculator's engine: applies the keys of the touch keypads to the input, evaluates the
 * expression, and holds the functions and constants of the operator dialogs.
 */
public class CalcManager {

	/**
	 * Characters that applyDisplayStyle colours.
	 */
	private static final String OPERATOR_CHARS = "+-−×÷*/()=,";
	private static final int OPERATOR_COLOR = 0xFF3F7FBF;
	/**
	 * Result text of an expression that is well formed but has no value (division by zero); an
	 * unfinished or invalid one gives an empty text, so the result line keeps its last value.
	 */
	private static final String MATH_ERROR = "错误";
	/**
	 * The default exchange rates in assets, in ExchangeRateSync's format.
	 */
	private static final String DEFAULT_RATES = "exchange_rates.txt";

	/**
	 * Created by the first getInstance call and reused by every later one.
	 */
	private static CalcManager instance;

	/**
	 * Key id to the string resource it inserts.
	 */
	private final Map<Integer, Integer> keyLabels = new HashMap<Integer, Integer>();
	/**
	 * Name to operator, filled only by category(); functions and constants share this one
	 * namespace, so a second operator with an existing name would replace the first for the
	 * parser.
	 */
	private final Map<String, Operator> operators = new HashMap<String, Operator>();
	/**
	 * These four lists are built once in the constructor and handed out as they are by the
	 * getters.
	 */
	private final List<OperatorCat> mathFunctions;
	private final List<OperatorCat> physicsFunctions;
	private final List<OperatorCat> mathConstants;
	private final List<OperatorCat> otherConstants;
	/**
	 * The unit table: per category, factors to its base unit (米, 平方米, 立方米, 千克).
	 */
	private final List<UnitItem> units = Arrays.asList(
			new UnitItem("长度", "米", 1), new UnitItem("长度", "千米", 1000),
			new UnitItem("长度", "厘米", 0.01), new UnitItem("长度", "毫米", 0.001),
			new UnitItem("长度", "市尺", 1.0 / 3), new UnitItem("长度", "英里", 1609.344),
			new UnitItem("长度", "英尺", 0.3048), new UnitItem("长度", "英寸", 0.0254),
			new UnitItem("面积", "平方米", 1), new UnitItem("面积", "平方千米", 1e6),
			new UnitItem("面积", "公顷", 1e4), new UnitItem("面积", "亩", 1e4 / 15),
			new UnitItem("面积", "平方英尺", 0.09290304), new UnitItem("面积", "英亩", 4046.8564224),
			new UnitItem("体积", "立方米", 1), new UnitItem("体积", "升", 0.001),
			new UnitItem("体积", "毫升", 1e-6), new UnitItem("体积", "美制加仑", 0.003785411784),
			new UnitItem("体积", "立方英尺", 0.028316846592),
			new UnitItem("重量", "千克", 1), new UnitItem("重量", "克", 0.001),
			new UnitItem("重量", "吨", 1000), new UnitItem("重量", "斤", 0.5),
			new UnitItem("重量", "两", 0.05), new UnitItem("重量", "磅", 0.45359237),
			new UnitItem("重量", "盎司", 0.028349523125));

	public static CalcManager getInstance() {
		if (instance == null) {
			instance = new CalcManager();
		}
		return instance;
	}

	private CalcManager() {
		// The id array and the label array are parallel: index i of one matches index i of the
		// other, so button_7 inserts R.string.seven.
		int[] digits = { R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
				R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9 };
		int[] digitLabels = { R.string.zero, R.string.one, R.string.two, R.string.three, R.string.four,
				R.string.five, R.string.six, R.string.seven, R.string.eight, R.string.nine };
		for (int i = 0; i < digits.length; i++)
			keyLabels.put(digits[i], digitLabels[i]);
		keyLabels.put(R.id.button_dot, R.string.dot);
		keyLabels.put(R.id.button_open_paren, R.string.open_paren);
		keyLabels.put(R.id.button_close_paren, R.string.close_paren);
		keyLabels.put(R.id.button_plus, R.string.plus);
		keyLabels.put(R.id.button_minus, R.string.minus);
		keyLabels.put(R.id.button_product, R.string.product);
		keyLabels.put(R.id.button_divide, R.string.divide);
		keyLabels.put(R.id.button_product_replaced, R.string.product_replaced);
		keyLabels.put(R.id.button_divide_replaced, R.string.divide_replaced);

		// Shared by the Ep function and the g constant, so both use the same gravity value.
		final double g = 9.80665;
		// Each lambda reads its arguments from x in the order written; primary() sizes x to
		// exactly the operator's argument count, so pow gets x[0] as the base and x[1] as the
		// exponent.
		mathFunctions = Arrays.asList(
				category("三角函数",
						new Operator("sin", 1, "正弦（弧度）", "sin(π÷6)=0.5", x -> Math.sin(x[0])),
						new Operator("cos", 1, "余弦（弧度）", "cos(π)=-1", x -> Math.cos(x[0])),
						new Operator("tan", 1, "正切（弧度）", "tan(π÷4)=1", x -> Math.tan(x[0]))),
				category("常用函数",
						new Operator("sqrt", 1, "平方根", "sqrt(9)=3", x -> Math.sqrt(x[0])),
						new Operator("pow", 2, "乘方：x 的 y 次方", "pow(2,10)=1024", x -> Math.pow(x[0], x[1])),
						new Operator("ln", 1, "自然对数", "ln(e)=1", x -> Math.log(x[0])),
						new Operator("log", 1, "常用对数（以 10 为底）", "log(100)=2", x -> Math.log10(x[0])),
						new Operator("abs", 1, "绝对值", "abs(−2)=2", x -> Math.abs(x[0]))));
		// Worked check: Ek(2,3) is 2 × 3 × 3 / 2 = 9, and R(220,2) is 220 / 2 = 110, as their
		// example texts show.
		physicsFunctions = Arrays.asList(
				category("力学",
						new Operator("Ek", 2, "动能（焦）：质量 m（千克），速度 v（米/秒）", "Ek(2,3)=9",
								x -> x[0] * x[1] * x[1] / 2),
						new Operator("Ep", 2, "重力势能（焦）：质量 m（千克），高度 h（米）", "Ep(1,10)=98.0665",
								x -> x[0] * g * x[1])),
				category("电学",
						new Operator("P", 2, "电功率（瓦）：电压 U（伏），电流 I（安）", "P(220,2)=440",
								x -> x[0] * x[1]),
						new Operator("R", 2, "电阻（欧）：电压 U（伏），电流 I（安）", "R(220,2)=110",
								x -> x[0] / x[1])));
		// Constants take 0 arguments, so the parser accepts them only as a bare name with no
		// parentheses after it.
		mathConstants = Arrays.asList(
				category("数学常数",
						new Operator("π", 0, "圆周率，约 3.14159", null, x -> Math.PI),
						new Operator("e", 0, "自然常数，约 2.71828", null, x -> Math.E),
						new Operator("φ", 0, "黄金分割比，约 1.61803", null, x -> (1 + Math.sqrt(5)) / 2)));
		otherConstants = Arrays.asList(
				category("物理常数",
						new Operator("c", 0, "真空中的光速，299792458 米/秒", null, x -> 299792458),
						new Operator("g", 0, "标准重力加速度，9.80665 米/秒²", null, x -> g),
						new Operator("G", 0, "万有引力常量，6.674×10⁻¹¹ 牛·米²/千克²", null, x -> 6.674e-11),
						new Operator("h", 0, "普朗克常量，6.62607015×10⁻³⁴ 焦·秒", null, x -> 6.62607015e-34),
						new Operator("NA", 0, "阿伏伽德罗常数，6.02214076×10²³ /摩", null, x -> 6.02214076e23)));
	}

	/**
	 * Registering each item in operators here means any operator offered in a dialog can also be
	 * parsed.
	 */
	private OperatorCat category(String title, Operator... items) {
		List<IOperator> list = new ArrayList<IOperator>();
		for (Operator item : items) {
			list.add(item);
			operators.put(item.getName(), item);
		}
		return new OperatorCat(title, list);
	}

	public List<OperatorCat> getMathFunctions() {
		return mathFunctions;
	}

	public List<OperatorCat> getPhysicsFunctions() {
		return physicsFunctions;
	}

	public List<OperatorCat> getMathConstants() {
		return mathConstants;
	}

	public List<OperatorCat> getOtherConstants() {
		return otherConstants;
	}

	/**
	 * The currencies of the rate table; on first use the empty table is filled from the default
	 * rates.
	 */
	public List<CurrencyItem> getCurrencyItems() {
		ExchangeRateDao dao = ExchangeRateDao.getInstance();
		List<CurrencyItem> items = dao.getAllRates();
		// Only an empty, non-null table is seeded; a null result is passed on to the caller as it
		// is.
		if (items != null && items.isEmpty()) {
			try {
				// Each currency parsed from the asset stream is written with addOrUpdateRate, so a
				// row already present is updated rather than added twice.
				for (CurrencyItem item : ExchangeRateSync.read(CalcTalentApp.getInstance().getAssets().open(DEFAULT_RATES)))
					dao.addOrUpdateRate(item);
			} catch (IOException e) {
				// A missing or unreadable asset becomes an unchecked exception, so callers get no
				// partial empty list.
				throw new IllegalStateException(DEFAULT_RATES, e);
			}
			// Reads the table again so the caller gets exactly what the DAO holds after seeding.
			items = dao.getAllRates();
		}
		return items;
	}

	public List<UnitItem> getUnitItems() {
		return units;
	}

	/**
	 * The operator keys: after one of them a shown result is continued, not wiped.
	 */
	public boolean isOperatorKey(int viewId) {
		return viewId == R.id.button_plus || viewId == R.id.button_minus
				|| viewId == R.id.button_product || viewId == R.id.button_divide
				|| viewId == R.id.button_product_replaced || viewId == R.id.button_divide_replaced;
	}

	/**
	 * Applies the key to the input at its cursor or selection, then evaluates the whole input. Ids
	 * that are no editing key (View.NO_ID, revert, paste, ...) only evaluate.
	 */
	public EvalResult applyKey(int viewId, EditText input) {
		Editable text = input.getText();
		// The two selection ends can come in either order, so they are sorted into start and end.
		int start = Math.min(input.getSelectionStart(), input.getSelectionEnd());
		int end = Math.max(input.getSelectionStart(), input.getSelectionEnd());
		// With no cursor (negative ends), edits go to the end of the text.
		if (start < 0)
			start = end = text.length();
		Integer label = keyLabels.get(viewId);
		if (label != null) {
			String insert = input.getContext().getString(label);
			// Inserting replaces any selected text and puts the cursor after the insert: with
			// "12|34" and key 5, the text becomes "125|34".
			text.replace(start, end, insert);
			input.setSelection(start + insert.length());
		} else if (viewId == R.id.button_delete) {
			// A bare cursor deletes the character before it, and nothing at position 0; a
			// selection is deleted whole.
			if (start == end && start > 0)
				start--;
			text.delete(start, end);
			input.setSelection(start);
		} else if (viewId == R.id.button_ce) {
			text.clear();
		} else if (viewId == R.id.button_mv_left) {
			// On a selection, left collapses to its start; otherwise the cursor moves back one,
			// never below 0.
			input.setSelection(start < end ? start : Math.max(0, start - 1));
		} else if (viewId == R.id.button_mv_right) {
			// On a selection, right collapses to its end; otherwise the cursor moves forward one,
			// never past the text length.
			input.setSelection(start < end ? end : Math.min(text.length(), end + 1));
		}
		// Styling runs for every id, including those that edit nothing, so the colours always
		// match the current text.
		applyDisplayStyle(input);
		// The whole text is evaluated, not just the edited part.
		return evaluate(text.toString());
	}

	/**
	 * An empty input is 0; an unfinished or invalid one fails with an empty text, division by zero
	 * (or a value out of range) with MATH_ERROR.
	 */
	EvalResult evaluate(String expression) {
		// Empty input counts as a successful 0 rather than an error.
		if (expression.length() == 0)
			return new EvalResult(true, "0");
		try {
			double value = new Parser(expression).parse();
			// Operators can return NaN or infinity without throwing, for example sqrt of a
			// negative number or ln 0, so those values are caught here and reported as MATH_ERROR.
			if (Double.isNaN(value) || Double.isInfinite(value))
				return new EvalResult(false, MATH_ERROR);
			// Rounded to 12 significant digits, so 1÷3 shows as 0.333333333333.
			return new EvalResult(true, CalcCharUtils.format(value));
		} catch (ArithmeticException e) {
			// Thrown by term() on a zero divisor.
			return new EvalResult(false, MATH_ERROR);
		} catch (IllegalArgumentException e) {
			// Covers trailing text, unknown names, missing parentheses or commas, and
			// NumberFormatException from a number such as "1.2.3".
			return new EvalResult(false, "");
		}
	}

	/**
	 * Colours the operators and parentheses of the view's text.
	 */
	public void applyDisplayStyle(TextView view) {
		CharSequence text = view.getText();
		// Styles in place when the text is already Spannable, as an EditText's Editable is;
		// otherwise it works on a copy that is set back at the end.
		Spannable styled = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
		// Every foreground colour span is removed first, so characters that are no longer
		// operators lose their colour.
		for (ForegroundColorSpan span : styled.getSpans(0, styled.length(), ForegroundColorSpan.class))
			styled.removeSpan(span);
		// One span per character: in "12+3" only index 2 gets a span.
		for (int i = 0; i < styled.length(); i++)
			if (OPERATOR_CHARS.indexOf(styled.charAt(i)) >= 0)
				styled.setSpan(new ForegroundColorSpan(OPERATOR_COLOR), i, i + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The text is set again only when a copy was styled; a Spannable was changed in place, and
		// setting it again would reset an EditText's cursor.
		if (styled != text)
			view.setText(styled);
	}

	/**
	 * Key feedback: the platform's key click (played only when the user has sound effects on).
	 */
	public void playKeySound(Context context, int viewId) {
		// The delete key gets its own effect; every other id, View.NO_ID included, gets the
		// standard click.
		playSound(context, viewId == R.id.button_delete ? AudioManager.FX_KEYPRESS_DELETE
				: AudioManager.FX_KEYPRESS_STANDARD);
	}

	/**
	 * Feedback of a successful "=" (the text is "=" and the result).
	 */
	public void playResultSound(Context context, String text) {
		// Always the return-key effect, whatever the text is.
		playSound(context, AudioManager.FX_KEYPRESS_RETURN);
	}

	private void playSound(Context context, int effect) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(effect);
	}

	/**
	 * Recursive descent: expression = term {(+|−) term}; term = unary {(×|÷) unary}; unary = −unary
	 * | primary; primary = number | (expression) | constant | function(expression {, expression}).
	 * ASCII - * / are read like − × ÷.
	 */
	private final class Parser {

		private final String text;
		/**
		 * Index of the next unread character; each parsing method leaves it just past what it
		 * consumed.
		 */
		private int pos;

		Parser(String text) {
			this.text = text;
		}

		double parse() {
			double value = expression();
			// Leftover input after the top-level expression makes the whole text invalid: "1)"
			// fails at the ")" and "2π" fails at the "π", since numbers are never multiplied
			// implicitly.
			if (pos < text.length())
				throw new IllegalArgumentException(text);
			return value;
		}

		/**
		 * Consumes one character if it is a or b; callers pass the same character twice when only
		 * one form is accepted.
		 */
		private boolean eat(char a, char b) {
			if (pos < text.length() && (text.charAt(pos) == a || text.charAt(pos) == b)) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(char c) {
			if (!eat(c, c))
				throw new IllegalArgumentException(text);
		}

		/**
		 * Loops rather than recursing, so + and − associate to the left: 8−3−2 is (8−3)−2 = 3.
		 */
		private double expression() {
			double value = term();
			while (true) {
				if (eat('+', '+'))
					value += term();
				else if (eat('−', '-'))
					value -= term();
				else
					return value;
			}
		}

		private double term() {
			double value = unary();
			while (true) {
				if (eat('×', '*'))
					value *= unary();
				else if (eat('÷', '/')) {
					double divisor = unary();
					// The divisor is checked before dividing, so 1÷0 throws instead of giving
					// infinity; ÷ also associates left, so 8÷4÷2 = 1.
					if (divisor == 0)
						throw new ArithmeticException("division by zero");
					value /= divisor;
				} else
					return value;
			}
		}

		private double unary() {
			// Recursion allows repeated signs, so −−2 is 2; the sign binds tighter than ×, so −2×3
			// is (−2)×3.
			return eat('−', '-') ? -unary() : primary();
		}

		private double primary() {
			if (eat('(', '(')) {
				double value = expression();
				expect(')');
				return value;
			}
			int start = pos;
			// A number is a run of digits and dots; parseDouble then rejects runs such as "1.2.3"
			// or a lone ".".
			while (pos < text.length() && (text.charAt(pos) == '.' || CalcCharUtils.isDigit(text.substring(pos, pos + 1))))
				pos++;
			if (pos > start)
				return Double.parseDouble(text.substring(start, pos));
			// Otherwise a name is read as a run of letters (π, φ and e included). At an operator,
			// at ")" or at the end the name is empty and matches nothing, which is why an
			// unfinished input like "2+" gives an empty result.
			while (pos < text.length() && Character.isLetter(text.charAt(pos)))
				pos++;
			Operator operator = operators.get(text.substring(start, pos));
			if (operator == null)
				throw new IllegalArgumentException(text);
			// Each argument is a full expression, and arguments are separated by commas:
			// pow(2,1+2) reads 2 and 3 and returns 8.
			double[] args = new double[operator.getArgCount()];
			// Constants read no parentheses at all, so "π()" leaves "()" unread and fails in
			// parse().
			if (args.length > 0) {
				expect('(');
				for (int i = 0; i < args.length; i++) {
					if (i > 0)
						expect(',');
					args[i] = expression();
				}
				expect(')');
			}
			// The value can be NaN or infinite; evaluate checks for that after parsing.
			return operator.apply(args);
		}
	}
}
