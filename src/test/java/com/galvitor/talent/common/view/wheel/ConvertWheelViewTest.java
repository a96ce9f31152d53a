/*
 * Drives the currency and unit wheel views by setting NumberPicker values and calling the view's
 * OnValueChangeListener by hand. Each test then checks the computed rate, the conversion and the
 * text passed to the change listeners. setUp resets CalcManager, so the unit items come from a
 * fresh instance.
 */
package com.galvitor.talent.common.view.wheel;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.model.CurrencyItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConvertWheelViewTest {

	private final String[] seen = new String[1];

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(CalcManager.class);
	}

	/** Turns a wheel as the user does: the wheel tells the view. */
	private static void pick(ViewGroup view, int wheel, int value) {
		// The wheels are the view's children in order, and setValue alone does not notify
		// listeners, so the change is forwarded to the view explicitly.
		NumberPicker picker = (NumberPicker) view.getChildAt(wheel);
		int old = picker.getValue();
		picker.setValue(value);
		((NumberPicker.OnValueChangeListener) view).onValueChange(picker, old, value);
	}

	private static CurrencyItem item(String key, double rate) {
		CurrencyItem item = new CurrencyItem();
		item.setKey(key);
		item.setZhName(key);
		item.setRate(rate);
		return item;
	}

	@Test
	public void currencyRateFollowsThePicksAndAReloadKeepsThem() {
		CurrencyConvertWheelView view = new CurrencyConvertWheelView(RuntimeEnvironment.getApplication(),
				Arrays.asList(item("CNY", 1), item("USD", 0.125), item("JPY", 20)), null);
		view.setOnCurrencyChangeListener((src, dest, roe) -> seen[0] = src.getKey() + roe + dest.getKey());
		// The starting pair gives 0.125, the USD rate over the CNY rate of 1.
		assertEquals(0.125, view.getCurrencyRoe(), 1e-12);

		// USD as source and JPY as target gives 20 / 0.125 = 160, and 2 converts to 320; the
		// listener receives the source key, the rate and the target key.
		pick(view, 0, 1);
		pick(view, 1, 2);
		assertEquals(160, view.getCurrencyRoe(), 1e-9);
		assertEquals(320, view.convert(2), 1e-9);
		assertEquals("USD160.0JPY", seen[0]);

		// Reloading with new rates keeps USD and JPY picked, although their positions change, and
		// recomputes 30 / 0.1 = 300.
		view.reloadItems(Arrays.asList(item("JPY", 30), item("USD", 0.1)));
		assertEquals("USD300.0JPY", seen[0]);
	}

	@Test
	public void unitsConvertWithinThePickedCategory() {
		UnitConvertWheelView view = new UnitConvertWheelView(RuntimeEnvironment.getApplication(),
				CalcManager.getInstance().getUnitItems(), null);
		view.setOnUnitChangeListener(text -> seen[0] = text);
		// Index 2 on wheel 2 gives the pair shown as "1 米 = 100 厘米", so 2.5 converts to 250.
		pick(view, 2, 2);
		assertEquals("1 米 = 100 厘米", view.getConvertString());
		assertEquals(250, view.convert(2.5), 1e-9);

		// Changing wheel 0 switches the category and reports its pair text; wheel 2 then picks a
		// pair with factor 2 inside it, so 3 converts to 6.
		pick(view, 0, 3);
		assertEquals("1 千克 = 1000 克", seen[0]);
		pick(view, 2, 3);
		assertEquals("1 千克 = 2 斤", seen[0]);
		assertEquals(6, view.convert(3), 1e-9);
	}
}
