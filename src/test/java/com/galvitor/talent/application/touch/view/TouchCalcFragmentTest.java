/*
 * Exercises the touch calculator fragment end to end under Robolectric. It covers key presses
 * through SlideHost, the inline history rows and their popup, long-press copy and paste, and the
 * function dialog. It also covers the clear menu, the history panel, currency and unit conversion
 * with a rate refresh from a local RateServer, and settings that rearrange the keys. setUp resets
 * every singleton the fragment touches, the database helper included, so each test begins with no
 * history and default settings. Dialogs are added through the fragment manager, so the helpers
 * idle the main looper before looking one up by tag and again after pressing its button.
 */
package com.galvitor.talent.application.touch.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.application.setting.SettingsManager;
import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.activity.slide.SlideHost;
import com.galvitor.talent.common.b.ExchangeRateDao;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.b.SqliteTableBase;
import com.galvitor.talent.common.service.ExchangeRateSync;
import com.galvitor.talent.common.service.RateServer;
import com.wuxyaokq.bxg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TouchCalcFragmentTest {

	private TouchCalcFragment fragment;
	private SlideHost host;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(CalcManager.class, TouchInputManager.class, HistoryRepository.class,
				ExchangeRateDao.class, SettingsManager.class, SqliteTableBase.DatabaseHelper.class);
	}

	/**
	 * Tests call this only after their own preparation, such as storing an item or changing
	 * settings, because the fragment reads those when it is created; the helpers below rely on
	 * fragment and host set here.
	 */
	private void start() {
		fragment = new TouchCalcFragment();
		host = new SlideHost(fragment);
	}

	private String input() {
		return host.text(R.id.touch_calc_result_edit_view);
	}

	private String result() {
		return host.text(R.id.touch_calc_result_textview);
	}

	/**
	 * Row 0 of the inline history is the newest entry, since each equals puts its entry on top.
	 */
	private View row(int i) {
		return fragment.historyLayout.getChildAt(i);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Presses a button of the dialog shown under the tag. */
	private void press(String tag, int buttonId) {
		// The first idle lets the pending dialog transaction commit so the tag lookup finds it;
		// the second runs whatever the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		((DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
				.findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Tapping a row opens floatView, whose content holds the row actions; the given action is then
	 * clicked.
	 */
	private void popup(int rowIndex, int buttonId) {
		row(rowIndex).performClick();
		fragment.floatView.getContentView().findViewById(buttonId).performClick();
	}

	/** Types the description into the open description dialog and confirms it. */
	private void describe(String description) {
		// The description dialog holds an EditText, and its left button confirms the typed text.
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) ((DialogFragment) host.activity.getSupportFragmentManager().findFragmentByTag("add_eval_description"))
				.getDialog().findViewById(R.id.common_dialog_input_edit_text)).setText(description);
		press("add_eval_description", R.id.common_dialog_left_button);
	}

	/**
	 * Opens the clear menu and clicks an item in the newest popup list. As the tests below show,
	 * item 0 opens the history list screen, item 1 clears today and item 2 clears everything.
	 */
	private void clearMenu(int index) {
		shadowOf(host.activity).clickMenuItem(R.id.touch_calc_menu_clear);
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
				.performItemClick(null, index, index);
	}

	@Test
	public void keysGiveTheLiveResultAndEqualsPutsTheEntryOnTop() {
		start();
		// The result view updates while typing, before any equals.
		host.click("1 + 2");
		assertEquals("3", result());
		// The first = moves 3 into the input, so × 2 = works on it; the new entry 3×2=6 becomes
		// row 0 and pushes 1+2=3 to row 1, and the repository also lists the newest first.
		host.click("= × 2 =");
		assertEquals("6", input());
		assertEquals("3×2=6", text(row(0), R.id.touch_calc_item_result_edit_view));
		assertEquals("1+2=3", text(row(1), R.id.touch_calc_item_result_edit_view));
		HistoryItem stored = HistoryRepository.getInstance().getAll().get(0);
		assertEquals("3×2", stored.getExpression());
		assertEquals("6", stored.getResult());

		// With result-as-input off, = leaves the input empty and the result shows 0.
		SettingsManager.getInstance().setResultAsInput(false);
		host.click("+ 1 =");
		assertEquals("", input());
		assertEquals("0", result());

		// An expression ending in an operator shows the error image in place of the result text,
		// and nothing is stored: the count stays at three (1+2, 3×2 and the +1 entry).
		host.click("7 + =");
		assertEquals(View.VISIBLE, host.visibility(R.id.touch_calc_result_error_imageview));
		assertEquals(View.INVISIBLE, host.visibility(R.id.touch_calc_result_textview));
		assertEquals(3, HistoryRepository.getInstance().getAll().size());
	}

	/** Long-presses the view and picks the selection action with this index. */
	private void select(View view, int action) {
		// Holds the touch for one second of looper time so the long press fires, then releases it.
		// The action mode the selection starts is read from the decor view's private field, and
		// its menu item with the given number is triggered.
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		ActionMode mode = ReflectionHelpers.getField(host.activity.getWindow().getDecorView(), "mPrimaryActionMode");
		mode.getMenu().performIdentifierAction(action, 0);
	}

	@Test
	public void aRowCopiedByLongPressIsPastedBeforeAndAfterEquals() {
		start();
		// This leaves 7+8=15 in row 0 and 12×12=144 in row 1, and CE empties the input.
		host.click("1 2 × 1 2 = 7 + 8 = CE");
		// Action 0 on a history row copies that row.
		select(row(1).findViewById(R.id.touch_calc_item_result_edit_view), 0);
		// Action 3 pastes the copied row's expression 12×12; after +, action 4 pastes its result
		// 144, so the live result is 288.
		select(fragment.resultEdit, 3);
		host.click("+");
		select(fragment.resultEdit, 4);
		assertEquals("12×12+144", input());
		assertEquals("288", result());
		// Action 0 on the input copies its text, and after CE, action 3 brings the whole text
		// back.
		select(fragment.resultEdit, 0);
		host.click("CE");
		select(fragment.resultEdit, 3);
		assertEquals("12×12+144", input());
	}

	@Test
	public void deleteCursorMovesAndRevert() {
		start();
		// Trace: 123, ⌫ gives 12, ← puts the cursor between 1 and 2, 4 gives 142 with the cursor
		// at 2, and → moves it to 3.
		host.click("1 2 3 ⌫ ← 4 →");
		assertEquals("142", input());
		assertEquals(3, fragment.resultEdit.getSelectionStart());
		// Each press of 撤销 restores one earlier state, cursor moves included: the first only puts
		// the cursor back at 2, the second returns 12 with the cursor at 1.
		host.click("撤销");
		assertEquals(2, fragment.resultEdit.getSelectionStart());
		host.click("撤销");
		assertEquals("12", input());
		assertEquals(1, fragment.resultEdit.getSelectionStart());
	}

	@Test
	public void functionDialogPickIsInsertedAtTheCursor() {
		start();
		// The function key opens a dialog whose ViewPager holds one list per category; picking
		// item 0 of page 0 closes it and inserts sin() with the cursor inside, so the next 0 goes
		// between the brackets.
		host.click("数学函数");
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment dialog = (DialogFragment) host.activity.getSupportFragmentManager()
				.findFragmentByTag("showFunctionViewPageDialog");
		ViewPager pages = dialog.getDialog().findViewById(R.id.common_view_page_list_pager);
		((ListView) pages.getChildAt(0)).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isAdded());
		assertEquals("sin()", input());
		host.click("0");
		assertEquals("sin(0)", input());
		assertEquals("0", result());
	}

	@Test
	public void rowPopupCopiesAndAddsAndDeletesTheDescription() {
		start();
		host.click("1 + 2 =");
		ClipboardManager clipboard = (ClipboardManager) host.activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The two copy actions put plain text on the clipboard: first the expression alone, then
		// the result alone.
		popup(0, R.id.touch_calc_eval_op_copy_eval);
		assertEquals("1+2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		popup(0, R.id.touch_calc_eval_op_copy_result);
		assertEquals("3", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// A confirmed description shows on the row and is stored; the delete action asks for
		// confirmation, and its right button hides the field and clears the stored value.
		popup(0, R.id.touch_calc_eval_op_add_desc);
		describe("房租");
		assertEquals("房租", text(row(0), R.id.touch_calc_item_desc));
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.touch_calc_item_desc).getVisibility());
		assertEquals("房租", HistoryRepository.getInstance().getAll().get(0).getDescription());

		popup(0, R.id.touch_calc_eval_op_delete);
		press("delete_eval_description", R.id.common_dialog_right_button);
		assertEquals(View.GONE, row(0).findViewById(R.id.touch_calc_item_desc).getVisibility());
		assertNull(HistoryRepository.getInstance().getAll().get(0).getDescription());
	}

	@Test
	public void clearMenuOpensTheHistoryAndClearsTodayThenAll() {
		// It is stored before start so the fragment loads it beside the new entry, and its date
		// three days back keeps it out of today's clear.
		HistoryItem old = new HistoryItem();
		old.setExpression("1");
		old.setResult("1");
		old.setCalendar(new BaseCalcFragment(System.currentTimeMillis() - 3 * 86400000L));
		HistoryRepository.getInstance().addItem(old);
		start();
		host.click("2 + 2 =");
		assertEquals(2, fragment.historyLayout.getChildCount());

		// Item 0 starts the history list activity and clears nothing.
		clearMenu(0);
		assertEquals(TouchCalcHistoryListActivity.class.getName(),
				shadowOf(host.activity).getNextStartedActivity().getComponent().getClassName());

		clearMenu(1);
		// Clearing today leaves only the old 1=1 entry, on screen and in the repository alike.
		press("clearTodayHistory", R.id.common_dialog_right_button);
		assertEquals(1, fragment.historyLayout.getChildCount());
		assertEquals("1=1", text(row(0), R.id.touch_calc_item_result_edit_view));
		assertEquals(1, HistoryRepository.getInstance().getAll().size());

		clearMenu(2);
		press("clearAllHistory", R.id.common_dialog_right_button);
		assertEquals(0, fragment.historyLayout.getChildCount());
		assertEquals(0, HistoryRepository.getInstance().getAll().size());
		// The manager's recent history is emptied along with the table.
		assertEquals(0, TouchInputManager.getInstance().getRecentHistory().size());
	}

	@Test
	public void keyboardHideShowsTheHistoryPanelAndTheBoardButtonGoesBack() {
		start();
		host.click("1 + 2 =");
		ViewGroup tabs = (ViewGroup) fragment.getView().findViewById(R.id.touch_calc_group_layout);
		// The last tab hides the keyboard, which hides the tabs and the pager and fills the
		// history panel adapter with the one entry; the board button shows the keyboard again and
		// empties the adapter.
		tabs.getChildAt(tabs.getChildCount() - 1).performClick();
		assertEquals(View.GONE, tabs.getVisibility());
		assertEquals(View.GONE, fragment.viewPager.getVisibility());
		assertEquals(1, fragment.historyAdapter.getCount());
		fragment.getView().findViewById(R.id.touch_calc_show_board_button).performClick();
		assertEquals(View.VISIBLE, tabs.getVisibility());
		assertEquals(View.VISIBLE, fragment.viewPager.getVisibility());
		assertEquals(0, fragment.historyAdapter.getCount());
	}

	@Test
	public void inlineHistoryAndPanelShowWhatTheDatabaseHolds() {
		start();
		host.click("1 + 2 =");
		ViewGroup tabs = (ViewGroup) fragment.getView().findViewById(R.id.touch_calc_group_layout);
		tabs.getChildAt(tabs.getChildCount() - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getWrappedList gives the plain ListView inside the sticky-header panel; clicking
		// position 1 opens the same popup as an inline row.
		ListView panel = fragment.historyListView.getWrappedList();
		panel.performItemClick(panel.getChildAt(1), 1, 0);
		fragment.floatView.getContentView().findViewById(R.id.touch_calc_eval_op_add_desc).performClick();
		describe("房租");
		fragment.getView().findViewById(R.id.touch_calc_show_board_button).performClick();
		// The description added from the panel shows on the inline row, so both views read the
		// same stored entry.
		assertEquals("房租", text(row(0), R.id.touch_calc_item_desc));

		tabs.getChildAt(tabs.getChildCount() - 1).performClick();
		clearMenu(2);
		press("clearAllHistory", R.id.common_dialog_right_button);
		// Clearing all from the panel also empties its adapter.
		assertEquals(0, fragment.historyAdapter.getCount());
	}

	@Test
	public void currencyAndUnitConfirmConvertAndRefreshUpdatesRatesAndTime() throws Exception {
		start();
		// Each converter's buttons and labels sit two parents above its wheel.
		View currency = (View) fragment.currencyConvertWheel.getParent().getParent();
		View unit = (View) fragment.unitConvertWheel.getParent().getParent();
		host.click("1 0 0");
		currency.findViewById(R.id.touch_calc_currency_button_confirm).performClick();
		// With the starting rates, confirming replaces the input with the converted value, in the
		// currency panel and then in the unit panel.
		assertEquals("13.9", input());
		host.click("CE 2 5 0 0");
		unit.findViewById(R.id.touch_calc_currency_button_confirm).performClick();
		assertEquals("2.5", input());

		// RateServer serves a temporary one-line rate file on its default port. The refresh button
		// stays disabled while the update runs, so the loop idles the main looper every 50 ms for
		// at most 300 rounds, about 15 seconds.
		Path file = Files.createTempFile("rates", ".txt");
		Files.write(file, "USD,US Dollar,美元,0.2\n".getBytes(StandardCharsets.UTF_8));
		RateServer server = new RateServer(file, RateServer.DEFAULT_PORT);
		server.start();
		View refresh = currency.findViewById(R.id.touch_calc_currency_refresh_button);
		try {
			refresh.performClick();
			// The time label shows the updating text as soon as the button is clicked.
			assertEquals("正在更新汇率…", text(currency, R.id.touch_calc_currency_refresh_time_textview));
			for (int i = 0; i < 300 && !refresh.isEnabled(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop();
		}
		// After a good refresh, the label carries today's date and the rate line shows the file's
		// 0.2, so 10 converts to 2.
		assertEquals("汇率更新于 " + BaseCalcFragment.now().format("yyyy年MM月dd日"),
				text(currency, R.id.touch_calc_currency_refresh_time_textview));
		assertEquals("人民币 = 0.2美元", text(currency, R.id.touch_calc_currency_left_textview));
		host.click("CE 1 0");
		currency.findViewById(R.id.touch_calc_currency_button_confirm).performClick();
		assertEquals("2", input());

		// A refresh waits on a server that does not answer while the calculator goes away.
		int sent = shadowOf(host.activity).getBroadcastIntents().size();
		// This socket takes the rate port and never answers; try-with-resources closes it only
		// after the fragment is removed and a failure broadcast has been sent.
		try (ServerSocket silent = new ServerSocket(RateServer.DEFAULT_PORT)) {
			refresh.performClick();
			host.activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
			shadowOf(Looper.getMainLooper()).idle();
			host.activity.sendBroadcast(new Intent(ExchangeRateSync.ACTION_FAILED));
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Waits up to about 15 seconds until at least two more broadcasts than before are
		// recorded, the test's own failure broadcast included.
		for (int i = 0; i < 300 && shadowOf(host.activity).getBroadcastIntents().size() < sent + 2; i++)
			Thread.sleep(50);
	}

	@Test
	public void settingsSwapTheKeysAsApplyButtonLabelsSetsOut() {
		// These settings must be in place before start, because the keys are labelled and placed
		// when the fragment is built.
		SettingsManager.getInstance().setStandardOperators(false);
		SettingsManager.getInstance().setAsciiOperators(true);
		SettingsManager.getInstance().setSevenOnTop(false);
		start();
		// With seven-on-top off, 1 2 3 shares a row with the brackets, and ASCII operators show /
		// and * for divide and multiply.
		assertEquals("123()", keyRow(R.id.button_open_paren));
		assertEquals("456−+", keyRow(R.id.button_4));
		assertEquals("789/*", keyRow(R.id.button_7));
		// 9*3−8/2 gives 23, so the relabelled keys still give multiply and divide precedence.
		host.click("9 * 3 − 8 / 2");
		assertEquals("23", result());
	}

	/**
	 * Joins the labels of every child in the key's parent row, in child order.
	 */
	private String keyRow(int keyId) {
		ViewGroup row = (ViewGroup) fragment.getView().findViewById(keyId).getParent();
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++)
			labels.append(((TextView) row.getChildAt(i)).getText());
		return labels.toString();
	}
}
