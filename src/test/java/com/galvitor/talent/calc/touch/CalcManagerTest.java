/*
 * Exercises CalcManager's key handling by writing text into an EditText and calling applyKey with
 * a key id, then reading the returned EvalResult or the edited field. setUp resets the CalcManager
 * singleton and makes a new field, so each test starts fresh. eval passes View.NO_ID, which the
 * assertions treat as evaluating the whole field, while press sends button ids that edit the text
 * at the cursor or over the selection.
 */
package com.galvitor.talent.calc.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.calc.touch.model.EvalResult;
import com.galvitor.talent.calc.touch.op.IOperator;
import com.galvitor.talent.calc.touch.op.OperatorCat;
import com.wuxyaokq.bxg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalcManagerTest {

	private CalcManager manager;
	private EditText input;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(CalcManager.class);
		manager = CalcManager.getInstance();
		input = new EditText(RuntimeEnvironment.getApplication());
	}

	/**
	 * Success returns the result text; a failure is prefixed with "fail:", so a failure whose text
	 * is empty compares equal to "fail:" alone, which the invalid-input test relies on.
	 */
	private String eval(String expression) {
		input.setText(expression);
		EvalResult result = manager.applyKey(View.NO_ID, input);
		return result.isSuccess() ? result.getText() : "fail:" + result.getText();
	}

	private void press(int... keys) {
		for (int key : keys)
			manager.applyKey(key, input);
	}

	@Test
	public void evaluatesPrecedenceParenthesesUnaryMinusAndDots() {
		assertEquals("14", eval("2+3×4"));
		assertEquals("20", eval("(2+3)×4"));
		// The typographic minus, ×, ÷ and the ASCII '-', '*' and '/' are all accepted, and a minus
		// before an operand is unary, so −3×−2 is (−3)×(−2) = 6.
		assertEquals("6", eval("−3×−2"));
		assertEquals("-4", eval("-(1+1)*2"));
		assertEquals("1.5", eval("6÷4"));
		assertEquals("3", eval("6/4*2"));
		assertEquals("2", eval(".5+1.5"));
		// The sum shows as 0.3, not the raw double 0.30000000000000004, so the displayed result is
		// not the unformatted binary sum.
		assertEquals("0.3", eval("0.1+0.2"));
		// An empty field evaluates to 0 instead of failing.
		assertEquals("0", eval(""));
	}

	@Test
	public void functionsAndConstantsOfEachCategoryEvaluate() {
		assertEquals("1", eval("sin(π÷2)"));
		assertEquals("9", eval("Ek(2,3)"));
		assertEquals("299792.458", eval("c÷1000"));
		assertEquals("1024", eval("pow(2,10)"));
		for (List<OperatorCat> list : List.of(manager.getMathFunctions(), manager.getPhysicsFunctions(),
				manager.getMathConstants(), manager.getOtherConstants()))
			for (OperatorCat category : list)
				for (IOperator operator : category.getOperators()) {
					// Each open parenthesis and each separator gets the argument 2, so an insert
					// text of "pow(,)" would become "pow(2,2)", while a constant with neither
					// stays as it is; every listed operator is thus evaluated once with arguments.
					String text = operator.getInsertText().replace("(", "(2").replace(",", ",2");
					assertFalse(text, eval(text).startsWith("fail"));
				}
	}

	@Test
	public void unfinishedOrInvalidExpressionsAndDivisionByZeroFail() {
		// Each of these fails with empty text: a trailing operator, an unclosed parenthesis, a
		// leading binary operator, two dots, a lone dot, too few or too many arguments, a constant
		// called like a function, an unknown name and empty parentheses.
		for (String bad : new String[] { "1+", "(1+2", "×2", "1.2.3", ".", "sin(", "sin(1,2)", "π(2)", "x", "()" })
			assertEquals(bad, "fail:", eval(bad));
		// Division by zero and the root of a negative fail with a non-empty error text instead,
		// which sets them apart from the empty text of a syntax failure.
		assertEquals("fail:错误", eval("1÷(2−2)"));
		assertEquals("fail:错误", eval("sqrt(−1)"));
	}

	@Test
	public void keysApplyAtTheCursorAndOnTheSelection() {
		input.setText("12");
		// With the cursor between 1 and 2, plus goes in there and the cursor moves past it to
		// index 2.
		input.setSelection(1);
		press(R.id.button_plus);
		assertEquals("1+2", input.getText().toString());
		assertEquals(2, input.getSelectionStart());
		// applyKey returns the evaluation of the edited field: after the dot the field reads
		// "1+.2", which evaluates to 1.2.
		assertEquals("1.2", manager.applyKey(R.id.button_dot, input).getText());
		assertEquals("1+.2", input.getText().toString());

		input.setText("1234");
		// The selected "23" is replaced by the operator, leaving "1×4"; delete over the selection
		// 0 to 2 then removes only "1×".
		input.setSelection(1, 3);
		press(R.id.button_product);
		assertEquals("1×4", input.getText().toString());
		input.setSelection(0, 2);
		press(R.id.button_delete);
		assertEquals("4", input.getText().toString());
		assertTrue(manager.isOperatorKey(R.id.button_minus));
		assertFalse(manager.isOperatorKey(R.id.button_5));
	}

	@Test
	public void deleteAndCursorMovesStopAtTheEnds() {
		input.setText("12");
		input.setSelection(0);
		// At index 0 delete removes nothing and a left move stays at 0.
		press(R.id.button_delete, R.id.button_mv_left);
		assertEquals("12", input.getText().toString());
		assertEquals(0, input.getSelectionStart());
		// Three right moves on a two-character field stop at the end, index 2.
		press(R.id.button_mv_right, R.id.button_mv_right, R.id.button_mv_right);
		assertEquals(2, input.getSelectionStart());
		press(R.id.button_delete);
		assertEquals("1", input.getText().toString());
		// The ce key empties the field, and its result reads 0, matching the empty-expression
		// case.
		assertEquals("0", manager.applyKey(R.id.button_ce, input).getText());
		assertEquals("", input.getText().toString());
	}
}
