/*
 * Checks each checkbox on the settings screen against its default and flips it with a click. The
 * matching SettingsManager value must change and stay changed after a new SettingsManager instance
 * is created and after the screen is reopened.
 */
package com.galvitor.talent.application.setting.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CheckBox;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.application.setting.SettingsManager;
import com.wuxyaokq.bxg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * TOGGLES, DEFAULTS and READS are parallel: index i gives a checkbox, its starting state and
	 * the getter for the same setting, so all three must keep one order.
	 */
	private static final int[] TOGGLES = {R.id.setting_result_as_input,
			R.id.setting_standard_operators, R.id.setting_ascii_operators, R.id.setting_seven_on_top};
	private static final boolean[] DEFAULTS = {true, true, false, true};
	private static final List<Predicate<SettingsManager>> READS = List.of(
			SettingsManager::isResultAsInput, SettingsManager::isStandardOperators, SettingsManager::isAsciiOperators,
			SettingsManager::isSevenOnTop);

	@Before
	public void setUp() throws Exception {
		// Each test starts from a fresh SettingsManager singleton, so no state is left by another
		// test.
		TestSupport.resetSingletons(SettingsManager.class);
	}

	@Test
	public void eachToggleChangesItsSettingAndTheChoiceIsKept() throws Exception {
		Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int i = 0; i < TOGGLES.length; i++) {
			CheckBox toggle = (CheckBox) screen.findViewById(TOGGLES[i]);
			assertEquals(DEFAULTS[i], toggle.isChecked());
			assertEquals(DEFAULTS[i], READS.get(i).test(SettingsManager.getInstance()));
			toggle.performClick();
			assertEquals(!DEFAULTS[i], READS.get(i).test(SettingsManager.getInstance()));
			// Once the singleton is dropped, the check below reads through a new instance, so it
			// holds only if the click's value was stored and not just kept in the old object.
			TestSupport.resetSingletons(SettingsManager.class);
			assertEquals(!DEFAULTS[i], READS.get(i).test(SettingsManager.getInstance()));
		}
		// The second screen is built after every toggle was clicked, so each box must come up
		// flipped.
		Activity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
		for (int i = 0; i < TOGGLES.length; i++) {
			assertEquals(!DEFAULTS[i], ((CheckBox) reopened.findViewById(TOGGLES[i])).isChecked());
		}
	}

}
