/*
 * Drives the basic calculator fragment through SlideHost, which presses keys by their labels, and
 * checks the display, equation, sign, cancel-key label and memory marker after each run of keys.
 */
package com.galvitor.talent.application.normalcalc;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.galvitor.talent.common.activity.slide.SlideHost;
import com.wuxyaokq.bxg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalCalcFragmentTest {

	@Test
	public void keysClickedThroughTheActivityDriveTheDisplay() {
		SlideHost host = new SlideHost(new NormalCalcFragment());
		host.click("7 × 6 =");
		assertEquals("42", host.text(R.id.calc_result_view));
		assertEquals("7 × 6", host.text(R.id.calc_equation));
		assertEquals("=", host.text(R.id.calc_result_sign));

		// Digits typed after a result turn the cancel key into CE, and ⌫ then drops the 5, so M+
		// stores 1.
		host.click("1 5");
		assertEquals("CE", host.text(R.id.button_cancel));
		host.click("⌫ M+");
		assertEquals("1", host.text(R.id.calc_result_view));
		assertEquals(View.VISIBLE, host.visibility(R.id.calc_memory));

		// Division by zero shows the error text and turns the key back to C, and the next entry
		// starts a fresh equation.
		host.click("CE ÷ 0 =");
		assertEquals("错误", host.text(R.id.calc_result_view));
		assertEquals("C", host.text(R.id.button_cancel));
		host.click("2 +");
		assertEquals("2 + ", host.text(R.id.calc_equation));
	}
}
