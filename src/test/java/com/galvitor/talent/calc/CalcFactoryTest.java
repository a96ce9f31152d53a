/*
 * Tests CalcFactory, which passes keys to a current CalcEngine, opens a new engine for each open
 * bracket and returns to the outer one on a closing bracket or =. The tests also cover trig
 * functions across angle modes and the hyperbolic key, other functions and their errors, power and
 * root, and the steps of the Eng display.
 */
package com.galvitor.talent.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcFactoryTest {

	private CalcFactory factory;

	@Before
	public void setUp() {
		factory = new CalcFactory();
	}

	private String type(String keys) {
		for (String key : keys.split(" ")) {
			factory.input(key);
		}
		return factory.getCalc().getDisplayText();
	}

	@Test
	public void functionsFollowTheAngleMode() {
		// The default mode is degrees: sin of 30 is written sind(30) and gives 0.5, and sin⁻¹ of 1
		// gives 90.
		assertEquals("0.5", type("3 0 sin"));
		assertEquals("sind(30)", factory.getCalc().getEquation());
		assertEquals("90", type("C 1 sin⁻¹"));
		// Each Fn changes the angle mode: after the first, cos of π gives -1; after the second,
		// sin of 100 gives 1.
		assertEquals("-1", type("Fn π cos"));
		assertEquals("cos(π)", factory.getCalc().getEquation());
		assertEquals("1", type("Fn 1 0 0 sin"));
		// Hyp makes cos hyperbolic, written cosh.
		assertEquals("1", type("Hyp 0 cos"));
		assertEquals("cosh(0)", factory.getCalc().getEquation());
	}

	@Test
	public void otherFunctionsAndTheirErrors() {
		assertEquals("1", type("e ln"));
		assertEquals("3", type("1 0 0 0 log"));
		assertEquals("0.25", type("4 1/x"));
		assertEquals("8", type("2 x³"));
		assertEquals("120", type("5 n!"));
		// A non-integer factorial, ln of 0, tan of 90 and division by a bracket equal to 0 all
		// throw, yet 2 = still gives 2 afterwards.
		assertThrows(ArithmeticException.class, () -> type("2 . 5 n!"));
		assertThrows(ArithmeticException.class, () -> type("C 0 ln"));
		assertThrows(ArithmeticException.class, () -> type("C 9 0 tan"));
		assertThrows(ArithmeticException.class, () -> type("C 5 ÷ ( 0 ="));
		assertEquals("2", type("2 ="));
	}

	@Test
	public void bracketsOpenAnEngineOfTheirOwn() {
		CalcEngine outer = factory.getCalc();
		// The open bracket makes a new current engine whose equation also shows the outer part; )
		// returns the outer engine with 7 as its operand.
		type("2 × ( 3 +");
		assertNotSame(outer, factory.getCalc());
		assertEquals("2 × (3 + ", factory.getCalc().getEquation());
		assertEquals("7", type("4 )"));
		assertSame(outer, factory.getCalc());
		assertEquals("2 × (3 + 4)", outer.getEquation());
		assertEquals("14", type("="));
		// = with two brackets still open closes both: 4 × (1 + (2 + 3)) = 24, and the outer engine
		// is current again.
		assertEquals("24", type("C 4 × ( 1 + ( 2 + 3 ="));
		assertSame(outer, factory.getCalc());
	}

	@Test
	public void powerAndRoot() {
		assertEquals("1,024", type("2 xʸ 1 0 ="));
		assertEquals("2 ^ 10", factory.getCalc().getEquation());
		// ʸ√x takes the given root: the cube root of 27 is 3.
		assertEquals("3", type("2 7 ʸ√x 3 ="));
	}

	@Test
	public void engStepsTheDisplayMode() {
		// Each Eng press steps the display: first 1.2345e+4, then an exponent that is a multiple
		// of three, then back to grouped digits.
		assertEquals("1.2345e+4", type("1 2 3 4 5 = Eng"));
		assertEquals("12.345e+3", type("Eng"));
		assertEquals("12,345", type("Eng"));
	}
}
