/*
 * Tests CalcEngine by feeding it one key label at a time through type, which splits on spaces and
 * returns the display text. The tests cover left-to-right operators with a repeating equals, digit
 * grouping and the input limit, clear entry versus clear, and the memory keys. They also cover
 * square and root wrapping, and keys that throw ArithmeticException while leaving the state as it
 * was.
 */
package com.galvitor.talent.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcEngineTest {

	private CalcEngine calc;

	@Before
	public void setUp() {
		calc = new CalcEngine("0");
	}

	private String type(String keys) {
		for (String key : keys.split(" ")) {
			calc.input(key);
		}
		return calc.getDisplayText();
	}

	@Test
	public void operatorsApplyInTheOrderKeyedAndEqualsRepeats() {
		// Operators apply in keyed order, not by precedence: pressing × after 1 + 2 shows 3, and ×
		// 3 then gives 9.
		assertEquals("3", type("1 + 2 ×"));
		assertEquals("9", type("3 ="));
		assertEquals("1 + 2 × 3", calc.getEquation());
		assertEquals("=", calc.getResultSign());
		// Another = repeats the last step on the result: 9 × 3 = 27.
		assertEquals("27", type("="));
		assertEquals("9 × 3", calc.getEquation());
		assertEquals("28", type("+ 1 ="));
		// A second operator replaces the pending one, so 5 + × becomes 5 ×, and = reuses 5 as the
		// missing operand to give 25.
		type("5 + ×");
		assertEquals("5 × ", calc.getEquation());
		assertEquals("25", type("="));
	}

	@Test
	public void entryGroupsEditsAndStopsAtTheLimit() {
		// The second decimal point is ignored; ± then ⌫ negates and drops the last digit but keeps
		// the point.
		assertEquals("1,234.5", type("1 2 3 4 . 5 ."));
		assertEquals("-1,234.", type("± ⌫"));
		assertEquals("0", type("⌫ ⌫ ⌫ ⌫ ⌫"));
		// Zeros typed after the point stop once the display reaches MAX_INPUT_LENGTH characters.
		assertEquals(CalcConstants.MAX_INPUT_LENGTH, type("0 ." + " 0".repeat(40)).length());
	}

	@Test
	public void clearEntryKeepsTheCalculationAndClearDropsIt() {
		type("5 + 3");
		// Clear entry mode is on while an operand is typed; CE zeroes only that operand, so 2 =
		// still finishes 5 + 2 as 7.
		assertTrue(calc.isClearEntryMode());
		assertEquals("0", type("CE"));
		assertFalse(calc.isClearEntryMode());
		assertEquals("7", type("2 ="));
		assertEquals("0", type("4 + C"));
		assertEquals("", calc.getEquation());
		assertEquals("", calc.getResultSign());
	}

	@Test
	public void memoryKeysAddSubtractRecallAndClear() {
		// 4 M+ then 6 M− leaves -2 in memory, which MR recalls after C; × 4 = gives -8.
		type("4 M+ 6 M−");
		assertTrue(calc.hasMemory());
		assertEquals("-2", type("C MR"));
		assertEquals("-8", type("× 4 ="));
		type("MC");
		assertFalse(calc.hasMemory());
	}

	@Test
	public void squareRootAndSquareWrapTheOperand() {
		assertEquals("3", type("9 √"));
		assertEquals("sqrt(9)", calc.getEquation());
		assertEquals("10", type("x² + 1 ="));
		assertEquals("sqr(sqrt(9)) + 1", calc.getEquation());
	}

	@Test
	public void keysThatCannotBeComputedThrowAndLeaveTheState() {
		type("8 ÷ 0");
		// Division by zero throws only at =, and ⌫ 2 = then gives 8 ÷ 2 = 4, so the pending 8 ÷
		// survived.
		assertThrows(ArithmeticException.class, () -> calc.input("="));
		assertEquals("4", type("⌫ 2 ="));
		// The square root of -4 throws.
		assertThrows(ArithmeticException.class, () -> type("C 4 ± √"));
		// A 1 followed by forty zeros shows as 1e+28 after =.
		assertEquals("1e+28", type("C 1" + " 0".repeat(40) + " ="));
		// Repeated squaring grows the value until one more x² throws, and the display keeps its
		// earlier value.
		String before = type("x² x² x²");
		assertThrows(ArithmeticException.class, () -> type("x²"));
		assertEquals(before, calc.getDisplayText());
	}
}
