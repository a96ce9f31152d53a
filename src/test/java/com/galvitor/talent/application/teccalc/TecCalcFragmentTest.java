/*
 * Drives the scientific calculator fragment by key labels through brackets, then squaring and a
 * square root that wrap the bracket in the equation. It also checks that the error text from a
 * bracket dividing by zero is replaced once a later group closes.
 */
package com.galvitor.talent.application.teccalc;

import static org.junit.Assert.assertEquals;

import com.galvitor.talent.common.activity.slide.SlideHost;
import com.wuxyaokq.bxg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TecCalcFragmentTest {

	@Test
	public void keysClickedThroughTheActivityDriveTheDisplay() {
		SlideHost host = new SlideHost(new TecCalcFragment());
		host.click("( 2 + 3");
		assertEquals("(2 + ", host.text(R.id.calc_equation));
		host.click(") x² √ =");
		assertEquals("5", host.text(R.id.calc_result_view));
		assertEquals("sqrt(sqr((2 + 3)))", host.text(R.id.calc_equation));

		host.click("( 1 ÷ 0 )");
		assertEquals("错误", host.text(R.id.calc_result_view));
		// Closing the new group puts its value 4 on the display in place of the error.
		host.click("4 )");
		assertEquals("4", host.text(R.id.calc_result_view));
	}
}
