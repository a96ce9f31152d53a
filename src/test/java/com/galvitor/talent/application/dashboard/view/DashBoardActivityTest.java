/*
 * Robolectric tests of the dashboard: the touch calculator it starts on, the menu opened from
 * home, menu items that swap calculator fragments or start other screens, the seen flags, and when
 * the share prompt appears. Robolectric only records started activities, so the helpers build the
 * menu from the recorded intent, stop the dashboard while the menu is open, and restart it once
 * the menu finishes.
 */
package com.galvitor.talent.application.dashboard.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.application.bmi.view.BMIActivity;
import com.galvitor.talent.application.cordova.view.CordovaActivity;
import com.galvitor.talent.application.dashboard.DashBoardDataManager;
import com.galvitor.talent.application.normalcalc.NormalCalcFragment;
import com.galvitor.talent.application.setting.view.SettingActivity;
import com.galvitor.talent.application.teccalc.TecCalcFragment;
import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.application.touch.view.TouchCalcFragment;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.b.SqliteTableBase;
import com.galvitor.talent.common.config.AppFlags;
import com.wuxyaokq.bxg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

	/**
	 * The four cell layouts of one menu row; tap picks a cell by its index in this array.
	 */
	private static final int[] CELLS = { R.id.dashboard_menu_item_1_layout, R.id.dashboard_menu_item_2_layout,
			R.id.dashboard_menu_item_3_layout, R.id.dashboard_menu_item_4_layout };

	private ActivityController<DashBoardActivity> controller;
	private DashBoardActivity activity;
	private Activity menu;

	@Before
	public void setUp() throws Exception {
		// Cleared before the activity is built, so each test starts with fresh managers and a
		// fresh database helper.
		TestSupport.resetSingletons(DashBoardDataManager.class, TouchInputManager.class, HistoryRepository.class,
				SqliteTableBase.DatabaseHelper.class);
		controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
		activity = controller.get();
	}

	private Object content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private void press(int... ids) {
		for (int id : ids) {
			// Goes straight to the activity's onClick with the key view instead of clicking the
			// view itself.
			activity.onClick(activity.findViewById(id));
		}
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Home opens the menu over the dashboard, which stops with its state saved. */
	private StickyListHeadersListView openMenu() {
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// The home item only records an intent; the menu activity is then built from that intent
		// by hand, after the dashboard is paused, has its state saved and is stopped, as if it
		// were behind the menu.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		controller.pause().saveInstanceState(new Bundle()).stop();
		menu = Robolectric.buildActivity(DashBoardMenuActivity.class, intent).setup().get();
		return (StickyListHeadersListView) menu.findViewById(R.id.dashboard_menu_fragment_list);
	}

	/** Taps a cell of the menu; an item with a fragment closes the menu and the dashboard shows again. */
	private void tap(int row, int cell) {
		StickyListHeadersListView list = openMenu();
		// The row's view is built directly from the adapter, with the wrapped inner list as its
		// parent, and then the chosen cell is clicked.
		list.getAdapter().getView(row, null, list.getWrappedList()).findViewById(CELLS[cell]).performClick();
		// Items that start another screen leave the menu open, so the test can still read the
		// intent they started.
		if (menu.isFinishing()) {
			returnToDashboard();
		}
	}

	private void returnToDashboard() {
		assertTrue(menu.isFinishing());
		// Restarting and resuming brings the dashboard back; idling the main looper runs the work
		// it posted before the assertions check anything.
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int page() {
		return ((ViewPager) activity.findViewById(R.id.touch_calc_view_page)).getCurrentItem();
	}

	@Test
	public void startShowsTheTouchCalculatorAndKeysReachIt() {
		assertTrue(content() instanceof TouchCalcFragment);
		press(R.id.button_1, R.id.button_plus, R.id.button_2);
		assertEquals("3", text(R.id.touch_calc_result_textview));
	}

	@Test
	public void menuListsTheItemsInRowsPerGroup() {
		StickyListHeadersListView list = openMenu();
		assertEquals(DashBoardMenuActivity.class, menu.getClass());
		String[] headers = { "计算器", "计算器", "个税计算", "购房贷款", "存款计算", "保险计算", "运动健康" };
		assertEquals(headers.length, list.getAdapter().getCount());
		for (int row = 0; row < headers.length; row++) {
			TextView header = (TextView) ((se.emilsjolander.stickylistheaders.StickyListHeadersAdapter) list.getAdapter())
					.getHeaderView(row, null, list);
			assertEquals(headers[row], header.getText().toString());
		}
	}

	@Test
	public void touchCalculatorItemsShowTheirPagesAndTheBadgeClears() {
		// On a fresh start neither item has been visited, so the new-item state is on.
		assertTrue(AppFlags.useNewActionBar());
		tap(0, 1);
		assertEquals(2, page());
		// Opening page 2 from cell 1 marks the touch calculator as visited, which is what
		// isCurrencyItemSeen reads.
		assertTrue(AppFlags.isCurrencyItemSeen());
		tap(0, 2);
		assertEquals(3, page());
		tap(0, 0);
		assertEquals(0, page());
		tap(1, 1);
		// The BMI item starts an activity, so the menu stays open and the intent it recorded is
		// checked.
		assertEquals(BMIActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AppFlags.useNewActionBar());
	}

	@Test
	public void otherCalculatorsShowAndBackReturnsToTheTouchCalculator() {
		tap(0, 3);
		// Recreating the dashboard checks that the chosen calculator survives recreation; back
		// then returns to the touch calculator.
		activity = controller.recreate().get();
		assertTrue(content() instanceof NormalCalcFragment);
		press(R.id.button_cancel);
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content() instanceof TouchCalcFragment);
		tap(1, 0);
		assertTrue(content() instanceof TecCalcFragment);
		tap(0, 1);
		assertTrue(content() instanceof TouchCalcFragment);
		assertEquals(2, page());
		activity.onBackPressed();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void menuOpensToolPagesSettingsAndFeedbackAndGoesBack() {
		tap(2, 0);
		Intent tool = shadowOf(menu).getNextStartedActivity();
		// A tool page opens in the Cordova screen, with its page and route carried in the URL
		// extra.
		assertEquals(CordovaActivity.class.getName(), tool.getComponent().getClassName());
		assertEquals("file:///android_asset/cordova/www/cacl.html#income/income",
				tool.getStringExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_URL"));

		openMenu();
		menu.findViewById(R.id.dashbard_menu_feedback_view).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		menu.findViewById(R.id.dashbard_menu_setting_view).performClick();
		Intent setting = shadowOf(menu).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
		// Opening settings records the visit immediately, before the settings screen is built.
		assertTrue(AppFlags.isSettingVisited());
		Activity screen = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
		screen.findViewById(R.id.setting_seven_on_top).performClick();
		screen.findViewById(R.id.setting_ascii_operators).performClick();
		menu.findViewById(R.id.dashboard_menu_fragment_title_bar_back_button).performClick();
		returnToDashboard();
		assertTrue(content() instanceof TouchCalcFragment);
		// After the two toggles, the open-parenthesis key shares a parent with key 1 and the
		// product key shows a plain asterisk.
		assertSame(activity.findViewById(R.id.button_open_paren).getParent(), activity.findViewById(R.id.button_1).getParent());
		assertEquals("*", text(R.id.button_product_replaced));
	}

	@Test
	public void dueSharePromptWaitsWhileTheMenuIsOpenAndShowsOnALaterStart() {
		for (int i = 0; i < 3; i++) {
			// Three checks bring the count to the level at which shouldShare turns true.
			AppFlags.onShareChecked();
		}
		openMenu();
		// Six seconds of main-looper time pass while the dashboard is stopped behind the menu, and
		// no share fragment appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
		assertTrue(AppFlags.shouldShare());
		activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// A new dashboard start shows the prompt under the tag "share" within the same six
		// seconds.
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("share"));
	}
}
