/*
 * Checks that the menu's all-opened callback, requested through d(), runs only while the hosting
 * BaseSlideActivity is resumed; a request made while the host is stopped stays pending and fires
 * once the host resumes.
 */
package com.galvitor.talent.common.activity.slide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseSlideActivityTest {

	@Test
	public void menuSwitchWaitsUntilTheHostResumes() {
		ActivityController<BaseSlideActivity> host = Robolectric.buildActivity(BaseSlideActivity.class).setup();
		SlidingMenu menu = host.get().getSlidingMenu();
		// A one-slot array, so the lambda can count its calls.
		int[] calls = {0};
		menu.setOnAllOpenedListener(() -> calls[0]++);

		menu.d();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls[0]);

		// After pause and stop the request is queued but does not run, so the count stays at 1
		// until start and resume post it again.
		host.pause().stop();
		menu.d();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, calls[0]);

		host.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, calls[0]);
	}
}
