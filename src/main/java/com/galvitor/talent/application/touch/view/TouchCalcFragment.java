/*
 * Runs a touch calculator screen: a header with an input field and a result line, above a pager of
 * four keypad pages (normal, tech, currency, unit) driven by a row of tabs. Every key press goes
 * through onClick, which snapshots the input state, dispatches on the view id, and asks
 * CalcManager to evaluate currentInput into lastEvalResult, which then drives the result line and
 * the error icon. A successful equals saves the expression as a HistoryItem and puts its view at
 * the top of the inline history. showHistoryPanel and showInputPanel swap between the keypad and a
 * full sticky-header history list, using tab visibility as the mode flag. A currency refresh
 * registers a broadcast receiver that is removed after a success or failure broadcast; copy,
 * paste, clear-input and pending-page state live in fields shared across these paths.
 */
package com.galvitor.talent.application.touch.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.base.util.StringUtils;
import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.application.setting.SettingsManager;
import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.application.touch.view.adapter.HistoryListAdapter;
import com.galvitor.talent.application.touch.view.dialog.OperatorDialogFragment;
import com.galvitor.talent.calc.CalcCharUtils;
import com.galvitor.talent.calc.CalcConstants;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.model.CalcState;
import com.galvitor.talent.calc.touch.model.CurrencyItem;
import com.galvitor.talent.calc.touch.model.EvalResult;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.calc.touch.model.UnitItem;
import com.galvitor.talent.calc.touch.op.OperatorCat;
import com.galvitor.talent.common.config.AppFlags;
import com.galvitor.talent.common.app.UsageStats;
import com.galvitor.talent.common.activity.ToastUtils;
import com.galvitor.talent.common.activity.slide.BaseSlideActivity;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.task.BackgroundTaskRunner;
import com.galvitor.talent.common.service.ExchangeRateSync;
import com.galvitor.talent.common.view.FloatPopupView;
import com.galvitor.talent.common.view.PopupMenu;
import com.galvitor.talent.common.view.wheel.CurrencyConvertWheelView;
import com.galvitor.talent.common.view.wheel.UnitConvertWheelView;
import com.galvitor.talent.common.util.StringUtil;
import com.wuxyaokq.bxg.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.DoubleUnaryOperator;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Also serves as the history adapter's delete listener; InflateParams is suppressed because every
 * inflate call in this class passes a null parent.
 */
@SuppressLint("InflateParams")
public class TouchCalcFragment extends BaseSlideFragment implements HistoryListAdapter.OnItemDeleteListener
{

	/**
	 * Page indices must match the order in which setupPages adds pages and setupTabs adds tabs,
	 * because both the pager and the tab colouring index by position.
	 */
	private static final int PAGE_NORMAL = 0;

	static final int PAGE_TECH = 1;

	private static final int PAGE_CURRENCY = 2;
	private static final int PAGE_UNIT = 3;

	/**
	 * Passed with a category list to FunctionSelectListener so it can tell a function pick from a
	 * constant pick.
	 */
	static final int TYPE_FUNCTION = 1;
	private static final int TYPE_CONSTANT = 2;

	private static final int ACTION_NONE = 0;
	/**
	 * Request code passed to the history screen by openHistoryScreen and matched in the
	 * activity-result handler.
	 */
	private static final int REQUEST_HISTORY = 1;
	private static final int ACTION_SELECT = 1;

	private static final String TAG = TouchCalcFragment.class.getSimpleName();
	/**
	 * Pager views in page-index order; PagePagerAdapter reads this list directly, so it must be
	 * filled before the adapter is set.
	 */
	private List<View> pages = new ArrayList<View>();
	/**
	 * Tabs in page order, followed by the keyboard-hide button at index 4; the divider is never
	 * added, so index i is the tab for page i.
	 */
	private List<View> tabViews = new ArrayList<View>();
	private List<HistoryItem> recentHistory = new ArrayList<HistoryItem>();
	private View fragmentView;
	ViewPager viewPager;
	LinearLayout historyLayout;
	private ViewGroup tabLayout;
	private PopupMenu clearMenu;
	CurrencyConvertWheelView currencyConvertWheel;
	UnitConvertWheelView unitConvertWheel;
	private TextView refreshTimeView;
	private Button refreshButton;
	/**
	 * Non-null only while a rate refresh is waiting for its broadcast; register and unregister use
	 * null as the flag, so the receiver is registered at most once at a time.
	 */
	private CustomBroadcastReceiver exchangeRateReceiver;
	private View normalPage;
	/**
	 * Result of the latest processButton call; the equals branch saves history only when this is
	 * non-null and its isSuccess() is true.
	 */
	EvalResult lastEvalResult;
	/**
	 * The field that key presses edit; it starts as resultEdit, and several branches compare its
	 * id with resultEdit's to tell the main input from a history entry.
	 */
	EditText currentInput;

	private ImageButton showBoardButton;
	/**
	 * Page requested while getActivity() returned null, recorded in place of switching the pager.
	 */
	int pendingPage = PAGE_NORMAL;

	private ImageView errorIcon;
	private View editLayout;

	/**
	 * True at start and after a successful equals; the next key press clears the input first, so
	 * typing after a result starts a new expression. onClick resets it to false on every press.
	 */
	private boolean clearInputOnPress = true;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setHasOptionsMenu(true);
	}


	/**
	 * Serves the pre-inflated views in pages; each item object is the view itself, so
	 * isViewFromObject compares identity, and saveState returns null so the adapter persists
	 * nothing.
	 */
	class PagePagerAdapter extends PagerAdapter
	{

		@Override public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override public void startUpdate(View container)
		{
		}

		@Override public int getCount()
		{
			return pages.size();
		}

		@Override public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override public boolean isViewFromObject(View v, Object o)
		{
			return v == o;
		}

		@Override public void finishUpdate(View container)
		{
		}

		@Override public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

		@Override public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override public Parcelable saveState()
		{
			return null;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		public void onPageScrollStateChanged(int state)
		{
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		/**
		 * Counts visits to the currency and unit pages, then colours the selected tab blue and all
		 * the others light black.
		 */
		public void onPageSelected(final int position)
		{
			// 统计页面滑动的次数
			if (position == PAGE_CURRENCY)
				UsageStats.getInstance().onCurrencyPageShown();
			else if (position == PAGE_UNIT)
				UsageStats.getInstance().onUnitPageShown();
			// Relies on tab index equal to page index; the image button at index 4 fails the
			// instanceof checks and is left alone.
			for (int i = 0; i < tabViews.size(); i++)
			{
				if (position != i && tabViews.get(i) instanceof TextView)
					((TextView) tabViews.get(i)).setTextColor(getResources().getColor(
							R.color.light_black));
				else if (position == i && tabViews.get(i) instanceof TextView)
					((TextView) tabViews.get(i)).setTextColor(getResources().getColor(
							R.color.blue));
			}
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	              Bundle savedInstanceState)
	{
		// Both layouts are inflated without a parent; editLayout is looked up separately because
		// its views are found through it, not through fragmentView.
		fragmentView = inflater.inflate(R.layout.touch_calc_fragment, null);
		editLayout = inflater.inflate(R.layout.touch_calc_edit_layout, null);
		// The result field takes input only from the on-screen keypad: TYPE_NULL keeps the system
		// keyboard off, and extract UI and long-click are disabled.
		resultEdit = (EditText) editLayout.findViewById(R.id.touch_calc_result_edit_view);
		// 禁止系统键盘
		resultEdit.setInputType(InputType.TYPE_NULL);
		resultEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		resultEdit.setLongClickable(false);
		// On API 11 and later the field is made selectable with a custom action-mode callback, so
		// text can still be selected even though the system keyboard never edits it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			resultEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);
			resultEdit.setTextIsSelectable(true);
			resultEdit
					.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
		}

		resultText = (TextView) editLayout.findViewById(R.id.touch_calc_result_textview);
		errorIcon = (ImageView) editLayout.findViewById(R.id.touch_calc_result_error_imageview);
		historyLayout = (LinearLayout) editLayout.findViewById(R.id.touch_calc_history_layout);
		tabLayout = (ViewGroup) fragmentView.findViewById(R.id.touch_calc_group_layout);
		viewPager = (ViewPager) fragmentView.findViewById(R.id.touch_calc_view_page);
		showBoardButton = (ImageButton) fragmentView.findViewById(R.id.touch_calc_show_board_button);
		((BaseSlideActivity) getActivity()).getSlidingMenu().setTouchModeAbove(0);
		this.getActivity().setTitle(R.string.app_full_name);
		// Must run after every lookup above, because the setup steps use resultEdit, resultText,
		// historyLayout, tabLayout, viewPager and showBoardButton.
		setupViews(inflater);
		return fragmentView;
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.touch_calc_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.touch_calc_menu_clear:
				// The popup and its three entries are built once and reused; the listener is set
				// again on each press, and the popup is anchored to the menu item's view.
				if (clearMenu == null)
				{
					clearMenu = new PopupMenu(getActivity());
					String[] menuItems = {
							getString(R.string.touch_calc_menu_view_history),
							getString(R.string.touch_calc_menu_clear_today_history),
							getString(R.string.touch_calc_menu_clear_all_history) };
					clearMenu.setItems(menuItems);
				}
				clearMenu.setOnItemSelectedListener(new ClearMenuListener(this));
				clearMenu.showAsDropDown(getActivity().findViewById(R.id.touch_calc_menu_clear));
				break;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Switches without animation when getActivity() is non-null; otherwise it only records pendingPage.
	 * showUnitPage and showNormalPage follow the same rule.
	 */
	public void showCurrencyPage()
	{
		if (getActivity() != null)
			viewPager.setCurrentItem(PAGE_CURRENCY, false);
		else
			pendingPage = PAGE_CURRENCY;
	}

	public void showUnitPage()
	{
		if (getActivity() != null)
			viewPager.setCurrentItem(PAGE_UNIT, false);
		else
			pendingPage = PAGE_UNIT;
	}

	public void showNormalPage()
	{
		if (getActivity() != null)
			viewPager.setCurrentItem(PAGE_NORMAL, false);
		else
			pendingPage = PAGE_NORMAL;
	}

	/**
	 * Does nothing unless isResumed() is true; the tag string identifies the dialog, and the confirm
	 * listener does the clearing.
	 */
	final void showClearTodayDialog()
	{
		if (isResumed())
		{
			showConfirmDialog("clearTodayHistory",
					R.string.touch_calc_today_history_clear_title,
					getString(R.string.touch_calc_today_history_clear_content),
					new int[] { R.string.common_btn_cancel, R.string.common_btn_confirm }, new ClearTodayConfirmListener(this));
		}
	}

	/**
	 * Same pattern as showClearTodayDialog, with its own tag and the clear-all texts.
	 */
	final void showClearAllDialog()
	{
		if (!isResumed())
			return;
		showConfirmDialog("clearAllHistory",
				R.string.touch_calc_all_history_clear_title,
				getString(R.string.touch_calc_all_history_clear_content),
				new int[] { R.string.common_btn_cancel, R.string.common_btn_confirm }, new ClearAllConfirmListener(this));
	}

	@Override public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		Log.v("Test", "onSaveInstanceState");
	}


	/**
	 * The order of steps matters: clear-on-first-press, usage stats, background task, state
	 * snapshot, dispatch, post-state save, and finally the tech-page return.
	 */
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// The cursor-move keys and any id that CalcManager.getInstance().isOperatorKey(id) accepts
		// keep the previous text, so the cursor can move inside a shown result; any other first key
		// wipes it.
		if (clearInputOnPress
				&& !CalcManager.getInstance().isOperatorKey(v.getId())
				&& v.getId() != R.id.button_mv_left
				&& v.getId() != R.id.button_mv_right)
			resultEdit.setText("");
		clearInputOnPress = false;
		recordButtonAction(v);
		if (v.getId() != R.id.button_equal)
		{
			// Every key except equals is also handed to a ButtonClickTask on BackgroundTaskRunner.
			BackgroundTaskRunner.getInstance().execute(new ButtonClickTask(this, v));
		}
		if (historyListView != null)
			historyListView.setSelection(0);
		// Records the pre-press text, result and selection; revert is excluded so that the revert
		// press itself is not recorded as a state to go back to.
		String beforeText = resultEdit.getText().toString();
		if (v.getId() != R.id.button_revert)
			TouchInputManager.getInstance().pushState(beforeText,
					resultText.getText().toString(),
					resultEdit.getSelectionStart(), resultEdit.getSelectionEnd());
		switch (v.getId())
		{
			case R.id.button_delete:
				handleDelete(v);
				break;
			// Success needs all four conditions: input is resultEdit, text is non-empty, and
			// lastEvalResult exists and reports success. The history view is inserted at index 0,
			// so the newest entry is on top.
			case R.id.button_equal:
				if (currentInput.getId() == resultEdit.getId()
						&& !StringUtil.isEmpty(resultEdit.getText().toString())
						&& lastEvalResult != null
						&& lastEvalResult.isSuccess())
				{
					UsageStats.getInstance().onEval(resultEdit.getText().toString());
					// Compute successfully.
					View historyView = createHistoryItem(
							LayoutInflater.from(getActivity()), resultEdit.getText()
									.toString(), resultText.getText().toString());
					historyLayout.addView(historyView, 0);
					String result = resultText.getText().toString();
					resultText.setVisibility(View.VISIBLE);
					errorIcon.setVisibility(View.INVISIBLE);
					// With SettingsManager.getInstance().isResultAsInput() set, the result becomes the new input with the
					// cursor at its end; otherwise the line resets to "0" with an empty input.
					if (SettingsManager.getInstance().isResultAsInput())
					{
						resultEdit.setText(result);
						resultEdit.setSelection(resultEdit.length());
					}
					else
					{
						resultText.setText("0");
						resultEdit.setText("");
					}
					CalcManager.getInstance().playResultSound(getActivity(), "=" + result);
					// 隐藏系统键盘
					((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(resultEdit.getWindowToken(), 0);
					// Makes the next ordinary key start a fresh expression (see
					// clearInputOnPress).
					clearInputOnPress = true;
				}
				else if (currentInput.getId() == resultEdit.getId()
						&& !StringUtil.isEmpty(resultEdit.getText().toString()))
				{
					// Compute failed.
					UsageStats.getInstance().onEvalError(resultEdit.getText().toString());
					resultText.setText(getString(R.string.touch_calc_result_error));
					resultText.setVisibility(View.INVISIBLE);
					errorIcon.setVisibility(View.VISIBLE);
					ToastUtils.show(getActivity(),
							getString(R.string.touch_calc_eval_error));
					CalcManager.getInstance().playKeySound(getActivity(), v.getId());
				}
				break;

			case R.id.button_revert:
				restoreLastInput(v);
				onButtonPressed(v);
				break;
			case R.id.button_mv_left:
				handleMoveLeft(v);
				break;
			case R.id.button_mv_right:
				handleMoveRight(v);
				break;
			case R.id.button_paste:
				pasteText(v);
				onButtonPressed(v);
				break;
			case R.id.button_math_function:
				showFunctionDialog(CalcManager.getInstance().getMathFunctions(), TYPE_FUNCTION);
				break;
			case R.id.button_physics_function:
				showFunctionDialog(CalcManager.getInstance().getPhysicsFunctions(), TYPE_FUNCTION);
				break;
			case R.id.button_math_constants:
				showFunctionDialog(CalcManager.getInstance().getMathConstants(), TYPE_CONSTANT);
				break;
			case R.id.button_other_constants:
				showFunctionDialog(CalcManager.getInstance().getOtherConstants(), TYPE_CONSTANT);
				break;
			default:
				onButtonPressed(v);
		}
		// Saves the post-press text, cursor and result in TouchInputManager; setupInputField reads
		// these back when the view is rebuilt.
		TouchInputManager.getInstance().setInputText(resultEdit.getText().toString());
		TouchInputManager.getInstance().setCursor(resultEdit.getSelectionStart());
		TouchInputManager.getInstance().setResultText(resultText.getText().toString());
		// On the tech page, the four dialog-opening keys keep the page so the chosen entry can be
		// applied there; any other key returns the pager to the normal page.
		if (viewPager.getCurrentItem() == PAGE_TECH)
			if (v.getId() == R.id.button_math_function
					|| v.getId() == R.id.button_physics_function
					|| v.getId() == R.id.button_math_constants
					|| v.getId() == R.id.button_other_constants)
				;
			else
				viewPager.setCurrentItem(PAGE_NORMAL);
	}

	/**
	 * Only these keys bump a usage counter; all other ids fall through without counting.
	 */
	private void recordButtonAction(View v)
	{
		switch (v.getId())
		{
			case R.id.button_revert:
				UsageStats.getInstance().onRevert();
				break;
			case R.id.button_mv_left:
				UsageStats.getInstance().onCursorLeft();
				break;
			case R.id.button_mv_right:
				UsageStats.getInstance().onCursorRight();
				break;
			case R.id.button_ce:
				UsageStats.getInstance().onClearEntry();
				break;
			case R.id.button_paste:
				UsageStats.getInstance().onPaste();
				break;
			case R.id.button_math_function:
			case R.id.button_physics_function:
				UsageStats.getInstance().onFunctionsShown();
				break;
			case R.id.button_math_constants:
			case R.id.button_other_constants:
				UsageStats.getInstance().onConstantsShown();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode)
		{
			// Only a RESULT_OK from the history screen rebuilds the inline history; cancel leaves
			// it unchanged.
			case REQUEST_HISTORY:
				switch (resultCode)
				{
					case Activity.RESULT_OK:
						reloadHistoryViews();
						break;
					default:
						break;
				}
				break;
		}
	}

	/**
	 * Clears the inline history before reloading, since loadHistoryItems only appends.
	 */
	void reloadHistoryViews()
	{
		historyLayout.removeAllViews();
		loadHistoryItems(LayoutInflater.from(getActivity()));
	}

	/**
	 * After a clear: the inline history and, while the history panel shows, the panel list what
	 * is left.
	 */
	void reloadHistoryAfterClear()
	{
		reloadHistoryViews();
		if (viewPager.getVisibility() == View.GONE)
		{
			historyItems = HistoryRepository.getInstance().getAll();
			historyAdapter.setItems(historyItems);
		}
	}

	void openHistoryScreen()
	{
		Intent historyIntent = new Intent(getActivity(),
				TouchCalcHistoryListActivity.class);
		startActivityForResult(historyIntent, REQUEST_HISTORY);
	}

	/**
	 * Ignores delete only when the cursor is at position 0 with no selection in a history entry;
	 * in resultEdit it is always forwarded.
	 */
	private void handleDelete(View v)
	{
		if (currentInput.getSelectionStart() != 0
				|| currentInput.getSelectionStart() != currentInput
				.getSelectionEnd()
				|| currentInput.getId() == resultEdit.getId())
			onButtonPressed(v);
	}


	private void handleMoveLeft(View v)
	{
		if (currentInput.getSelectionStart() != 0
				|| currentInput.getSelectionStart() != currentInput
				.getSelectionEnd()
				|| currentInput.getId() == resultEdit.getId())
		{
			onButtonPressed(v);
		}
	}

	/**
	 * Ignores the move only when the cursor is at the end with no selection, history is non-empty,
	 * and currentInput is not the last history row's text view (the tag set in
	 * createHistoryItemView).
	 */
	private void handleMoveRight(View v)
	{
		int childCount = historyLayout.getChildCount();
		if (currentInput.getSelectionStart() != currentInput.length()
				|| currentInput.getSelectionStart() != currentInput
				.getSelectionEnd() || childCount <= 0
				|| historyLayout.getChildAt(childCount - 1).getTag() == currentInput)
			onButtonPressed(v);
	}

	/**
	 * Stores the whole current expression in copiedText for the paste actions and shows it in a
	 * toast.
	 */
	void copyExpression(View v)
	{
		copiedText = currentInput.getText().toString();
		ToastUtils.show(getActivity(),
				"复制算式: " + copiedText);
	}


	/**
	 * Grows a range outward from the cursor over characters that CalcCharUtils.isDigit accepts or that
	 * equal DOT_KEY_LABEL. For example, with cursor 4, if position 3 is accepted and 2 is not,
	 * start becomes 3; if 4 and 5 are accepted, end becomes 6, and positions 3 to 6 are copied.
	 */
	void copyNumber(View v)
	{
		Editable text = currentInput.getText();
		int start = currentInput.getSelectionStart();
		int end = currentInput.getSelectionStart();
		boolean foundNumber = false;
		// for left part
		for (int i = start; i > 0; i--)
		{
			String c = text.subSequence(i - 1, i).toString();
			foundNumber = CalcCharUtils.isDigit(c);
			if (foundNumber || CalcConstants.DOT_KEY_LABEL.equals(c))
				start = i - 1;
			else
				break;
		}
		// for right part
		for (int i = end; i < currentInput.length(); i++)
		{
			String c = text.subSequence(i, i + 1).toString();
			foundNumber = CalcCharUtils.isDigit(c);
			if (foundNumber || CalcConstants.DOT_KEY_LABEL.equals(c))
				end = i + 1;
			else
				break;
		}
		// An empty range means no accepted character touches the cursor, so only the "nothing to
		// copy" toast is shown.
		if (start < end)
		{
			copiedText = text.subSequence(start, end).toString();
			ToastUtils.show(getActivity(), "复制数字: " + copiedText);
		}
		else
		{
			ToastUtils.show(getActivity(), "没有可复制数字");
		}
	}

	/**
	 * Inserts copiedText at the selection start; nothing happens when StringUtil.isEmpty(copiedText)
	 * holds.
	 */
	void pasteText(View v)
	{
		if (!StringUtil.isEmpty(copiedText))
			currentInput.getEditableText().insert(
					currentInput.getSelectionStart(), copiedText);
	}

	/**
	 * Restores text, selection and result from the state in TouchInputManager.getInstance().popState(); a null
	 * state leaves the field unchanged.
	 */
	private void restoreLastInput(View v)
	{
		CalcState input = TouchInputManager.getInstance().popState();
		if (input != null)
		{
			resultEdit.setText(input.getText());
			resultEdit.setSelection(input.getSelectionStart(), input.getSelectionEnd());
			resultText.setText(input.getResult());
		}
	}

	/**
	 * Inserts the part of copiedText before its first "="; when "=" is the first character there
	 * is nothing before it, so nothing is inserted; text without "=" goes in whole.
	 */
	void pasteBeforeEquals(View v)
	{
		if (!StringUtil.isEmpty(copiedText))
		{
			int position = copiedText.indexOf("=");
			if (position == 0)
			{
				// Do nothing.
			}
			else if (position > 0)
				currentInput.getEditableText().insert(
						currentInput.getSelectionStart(),
						copiedText.subSequence(0, position));
			else
				currentInput.getEditableText().insert(
						currentInput.getSelectionStart(),
						copiedText);
		}
	}

	/**
	 * Inserts everything after the first "=": for "1+2=3" it inserts "3". Text without "=" inserts
	 * nothing.
	 */
	void pasteAfterEquals(View v)
	{
		if (!StringUtil.isEmpty(copiedText))
		{
			int position = copiedText.indexOf("=");
			if (position == 0)
				currentInput.getEditableText().insert(
						currentInput.getSelectionStart(),
						copiedText.substring(position + 1));
			else if (position > 0)
				currentInput.getEditableText().insert(
						currentInput.getSelectionStart(),
						copiedText.substring(position + 1));
		}
	}

	/**
	 * Opens OperatorDialogFragment on the given categories; FunctionSelectListener receives the
	 * type so it knows how to apply the pick.
	 */
	private void showFunctionDialog(List<OperatorCat> functions, int type)
	{
		FragmentTransaction ft = getActivity().getSupportFragmentManager()
				.beginTransaction();
		OperatorDialogFragment functionViewPageDialog = new OperatorDialogFragment();
		functionViewPageDialog.setCategories(functions,
				new FunctionSelectListener(this, type));
		functionViewPageDialog.show(ft, "showFunctionViewPageDialog");
	}

	private void onButtonPressed(View v)
	{
		processButton(v.getId());
	}

	/**
	 * Evaluates currentInput for the given id and always stores the outcome, but shows it only
	 * when StringUtil.isEmpty(getText()) is false and the input is resultEdit, so editing a history row never
	 * overwrites the main result line.
	 */
	void processButton(int viewId)
	{
		lastEvalResult = CalcManager.getInstance().applyKey(viewId, currentInput);
		if (!StringUtil.isEmpty(lastEvalResult.getText()) && (currentInput.getId() == resultEdit.getId()))
		{
			showEvalResult(lastEvalResult);
		}
	}


	/**
	 * setupInputField runs first so that currentInput is set before processButton;
	 * applyButtonLabels runs last because it needs normalPage from setupPages.
	 */
	private void setupViews(LayoutInflater inflater)
	{
		setupInputField();
		loadHistoryItems(inflater);
		setupHistoryList();
		setupTabs(inflater);
		setupPages(inflater);
		applyButtonLabels();
	}

	/**
	 * The keypad settings that applyButtonLabels last applied.
	 */
	private String appliedKeypadSettings;

	private static String keypadSettings()
	{
		return "" + SettingsManager.getInstance().isStandardOperators()
				+ SettingsManager.getInstance().isAsciiOperators() + SettingsManager.getInstance().isSevenOnTop();
	}

	/**
	 * Keypad settings changed on another screen (the settings screen) give the pager a new normal
	 * page, labelled anew; the page shown stays.
	 */
	@Override public void onResume()
	{
		super.onResume();
		if (!keypadSettings().equals(appliedKeypadSettings))
		{
			int page = viewPager.getCurrentItem();
			normalPage = LayoutInflater.from(getActivity()).inflate(R.layout.touch_calc_page_normal, null);
			pages.set(PAGE_NORMAL, normalPage);
			applyButtonLabels();
			viewPager.setAdapter(new PagePagerAdapter());
			viewPager.setCurrentItem(page, false);
		}
	}

	/**
	 * Changes both ids and labels, so onClick and CalcManager see the swapped key. The swap blocks
	 * run in sequence: after the first block, the lookup of button_product in the second finds the
	 * view that started as minus.
	 */
	private void applyButtonLabels()
	{
		appliedKeypadSettings = keypadSettings();
		// Handle operator labels in current layout.
		if (!SettingsManager.getInstance().isStandardOperators())
		{
			TextView plusView = (TextView) normalPage.findViewById(R.id.button_plus);
			TextView divideView = (TextView) normalPage.findViewById(R.id.button_divide);
			TextView minusView = (TextView) normalPage.findViewById(R.id.button_minus);
			TextView multiplyView = (TextView) normalPage.findViewById(R.id.button_product);
			plusView.setId(R.id.button_divide);
			plusView.setText(R.string.divide);
			divideView.setId(R.id.button_plus);
			divideView.setText(R.string.plus);
			minusView.setId(R.id.button_product);
			minusView.setText(R.string.product);
			multiplyView.setId(R.id.button_minus);
			multiplyView.setText(R.string.minus);
		}
		if (SettingsManager.getInstance().isAsciiOperators())
		{
			TextView multiplyView = (TextView) normalPage.findViewById(R.id.button_product);
			multiplyView.setId(R.id.button_product_replaced);
			multiplyView.setText(R.string.product_replaced);
			TextView divideView = (TextView) normalPage.findViewById(R.id.button_divide);
			divideView.setId(R.id.button_divide_replaced);
			divideView.setText(R.string.divide_replaced);
		}
		// Swaps the 1-2-3 row with the 7-8-9 row, keeping id and label together on each view.
		if (!SettingsManager.getInstance().isSevenOnTop())
		{
			TextView btn1View = (TextView) normalPage.findViewById(R.id.button_1);
			TextView btn2View = (TextView) normalPage.findViewById(R.id.button_2);
			TextView btn3View = (TextView) normalPage.findViewById(R.id.button_3);
			TextView btn7View = (TextView) normalPage.findViewById(R.id.button_7);
			TextView btn8View = (TextView) normalPage.findViewById(R.id.button_8);
			TextView btn9View = (TextView) normalPage.findViewById(R.id.button_9);
			btn7View.setId(R.id.button_1);
			btn7View.setText(R.string.one);
			btn8View.setId(R.id.button_2);
			btn8View.setText(R.string.two);
			btn9View.setId(R.id.button_3);
			btn9View.setText(R.string.three);
			btn1View.setId(R.id.button_7);
			btn1View.setText(R.string.seven);
			btn2View.setId(R.id.button_8);
			btn2View.setText(R.string.eight);
			btn3View.setId(R.id.button_9);
			btn3View.setText(R.string.nine);
		}
	}

	/**
	 * Pages are added in PAGE_ index order and the list is complete before setAdapter, because
	 * getCount reads pages. PageInitRunnable is posted, so it runs after the pager has been
	 * attached.
	 */
	private void setupPages(LayoutInflater inflater)
	{
		pages.clear();
		normalPage = inflater.inflate(R.layout.touch_calc_page_normal, null);
		pages.add(normalPage);
		pages.add(inflater.inflate(R.layout.touch_calc_page_tech, null));
		pages.add(createCurrencyPage(inflater));
		pages.add(createUnitPage(inflater));
		viewPager.setAdapter(new PagePagerAdapter()); // set pager adapter
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.post(new PageInitRunnable(this));
	}

	/**
	 * Copies CalcManager's currency list before handing it to the wheel. The label reads as source
	 * getZhName(), "=", the rate formatted by CalcCharUtils.format, then destination getZhName(), and
	 * CurrencyChangeListener updates it as the wheel changes.
	 */
	private View createCurrencyPage(LayoutInflater inflater)
	{
		View frame = inflater.inflate(R.layout.touch_calc_page_currency, null);
		ViewGroup groupLayout = (ViewGroup) frame.findViewById(R.id.touch_calc_currency_weel_layout);
		List<CurrencyItem> items = new ArrayList<CurrencyItem>();
		items.addAll(CalcManager.getInstance().getCurrencyItems());
		currencyConvertWheel = new CurrencyConvertWheelView(getActivity(), items, null);
		groupLayout.addView(currencyConvertWheel);
		CurrencyItem srcItem = currencyConvertWheel.getSrcCurrency();
		CurrencyItem destItem = currencyConvertWheel.getDestCurrency();
		TextView ratesText = (TextView) frame.findViewById(R.id.touch_calc_currency_left_textview);
		ratesText.setText(srcItem.getZhName() + " = " + CalcCharUtils.format(currencyConvertWheel.getCurrencyRoe()) + destItem.getZhName());
		Button confirmButton = (Button) frame.findViewById(R.id.touch_calc_currency_button_confirm);
		confirmButton.setOnClickListener(new CurrencyConfirmClickListener(this));
		currencyConvertWheel.setOnCurrencyChangeListener(new CurrencyChangeListener(this, ratesText));
		refreshTimeView = (TextView) frame.findViewById(R.id.touch_calc_currency_refresh_time_textview);
		updateRefreshTime();
		refreshButton = (Button) frame.findViewById(R.id.touch_calc_currency_refresh_button);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
		return frame;
	}

	/**
	 * Reuses the currency page layout for units and hides its refresh-time row, since unit
	 * conversion has no rates to sync.
	 */
	private View createUnitPage(LayoutInflater inflater)
	{
		View frame = inflater.inflate(R.layout.touch_calc_page_currency, null);
		ViewGroup groupLayout = (ViewGroup) frame.findViewById(R.id.touch_calc_currency_weel_layout);
		List<UnitItem> items = new ArrayList<UnitItem>();
		items.addAll(CalcManager.getInstance().getUnitItems());
		unitConvertWheel = new UnitConvertWheelView(getActivity(), items, null);
		groupLayout.addView(unitConvertWheel);
		frame.findViewById(R.id.touch_calc_currency_refresh_time_layout)
				.setVisibility(View.GONE);
		TextView ratesText = (TextView) frame.findViewById(R.id.touch_calc_currency_left_textview);
		ratesText.setText(unitConvertWheel.getConvertString());
		Button confirmButton = (Button) frame.findViewById(R.id.touch_calc_currency_button_confirm);
		confirmButton.setOnClickListener(new UnitConfirmListener(this));
		unitConvertWheel.setOnUnitChangeListener(new UnitChangeListener(this, ratesText));
		return frame;
	}

	/**
	 * The result text is always set; on failure it becomes INVISIBLE rather than GONE, so the
	 * header keeps its height while the error icon shows.
	 */
	private void showEvalResult(EvalResult result)
	{
		resultText.setText(result.getText());
		if (result.isSuccess())
		{
			resultText.setVisibility(View.VISIBLE);
			errorIcon.setVisibility(View.INVISIBLE);
		}
		else
		{
			resultText.setVisibility(View.INVISIBLE);
			errorIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Puts the input's value, converted, into the input; an invalid input is left as it is.
	 */
	final void convertInput(DoubleUnaryOperator conversion)
	{
		processButton(View.NO_ID);
		if (!lastEvalResult.isSuccess())
			return;
		String value = CalcCharUtils.format(conversion.applyAsDouble(Double.parseDouble(lastEvalResult.getText())));
		currentInput.setText(value);
		currentInput.setSelection(value.length());
		processButton(View.NO_ID);
	}

	/**
	 * Reloads the wheel from CalcManager after a successful rate sync.
	 */
	private void refreshCurrencyItems()
	{
		List<CurrencyItem> items = new ArrayList<CurrencyItem>();
		items.addAll(CalcManager.getInstance().getCurrencyItems());
		currencyConvertWheel.reloadItems(items);
	}

	private void setupInputField()
	{
		// Handle result view.
		resultText.setOnTouchListener(resultTouchListener);
		editLayout.setOnTouchListener(resultTouchListener);

		resultEdit.setLongClickable(false);

		// Handle result edit view.
		resultEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		resultEdit.setOnTouchListener(editTouchListener);
		resultEdit.requestFocus();
		// Keep the soft keyboard from showing when the field gains focus.
		try
		{
			// getMethod throws when the method is not present; the exception is only printed, so
			// setup continues with the keyboard settings made earlier.
			Method method = EditText.class.getMethod("setSoftInputShownOnFocus",
					new Class[] { boolean.class });
			method.setAccessible(true);
			method.invoke(resultEdit, Boolean.FALSE);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Default check/reset current input field.
		currentInput = resultEdit;

		// Load from input states during recreation.
		resultEdit.setText(TouchInputManager.getInstance().getInputText());

		// Clamps the saved cursor to the restored text: with text length 3 and a stored cursor of
		// 5, the cursor goes to 3.
		if (resultEdit.getText().length() < TouchInputManager.getInstance().getCursor())
			resultEdit.setSelection(resultEdit.getText().length());
		else
			resultEdit.setSelection(TouchInputManager.getInstance().getCursor());

		resultText.setText(TouchInputManager.getInstance().getResultText());

		// Update info for latest inputs.
		processButton(View.NO_ID);
	}

	/**
	 * The board button starts hidden and only shows in history mode (showHistoryPanel).
	 */
	private void setupHistoryList()
	{
		historyListView = (StickyListHeadersListView) fragmentView.findViewById(R.id.touch_calc_history_list_view);

		historyAdapter = new HistoryListAdapter(getActivity(),
				historyItems, this);
		historyListView.addHeaderView(editLayout);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));

		showBoardButton.setOnClickListener(new ShowHistoryClickListener(this));
		showBoardButton.setVisibility(View.GONE);
	}


	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressWarnings("deprecation")
	void copyToClipboard(String text)
	{
		// Below API 11 it uses the text clipboard; otherwise it puts a ClipData labelled with the
		// app name. In both cases the text first passes through StringUtils.remove(text, ' ').
		if (Build.VERSION_CODES.HONEYCOMB > Build.VERSION.SDK_INT)
		{
			ClipboardManager clipboard = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(StringUtils.remove(text, ' '));
		}
		else
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText(
					getString(R.string.app_full_name),
					StringUtils.remove(text, ' '));
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * Highlights the row, then reuses a single lazily created popup whose button listeners are
	 * rebound to this item and callback on every call.
	 */
	void showEntryPopup(View itemView, final HistoryItem item,
	                            final EntryActionCallback callback)
	{
		itemView.setBackgroundColor(getResources().getColor(
				R.color.common_eval_history_click_color));
		if (floatView == null)
		{
			floatView = new FloatPopupView(getActivity(),
					R.layout.touch_calc_eval_op_float_view_layout);
		}
		floatView.setOnDismissListener(new PopupDismissListener(this, itemView));

		// Handle copy operations.
		floatView.getContentView().findViewById(R.id.touch_calc_eval_op_copy_eval)
				.setOnClickListener(new CopyEvalClickListener(this, item));
		floatView.getContentView().findViewById(R.id.touch_calc_eval_op_copy_result)
				.setOnClickListener(new CopyResultClickListener(this, item));

		// Handle descriptions.
		Button addDescButton = (Button) floatView.getContentView().findViewById(
				R.id.touch_calc_eval_op_add_desc);
		// The description button reads "add" when the item's getDescription() is empty under StringUtil.isEmpty, and
		// "edit" otherwise.
		if (StringUtil.isEmpty(item.getDescription()))
			addDescButton.setText(R.string.add_desc);
		else
			addDescButton.setText(R.string.edit_desc);
		addDescButton.setOnClickListener(new AddDescClickListener(this,
				item,
				callback));
		floatView.getContentView().findViewById(R.id.touch_calc_eval_op_delete)
				.setOnClickListener(new DeleteClickListener(this, item, callback));

		// Display the popup
		int[] location = new int[2];
		itemView.getLocationOnScreen(location);
		int popupX = location[0];
		// Places the popup above the row by subtracting the popup height, arrow height and gap:
		// for example, a row at y 800 with 120, 10 and 6 gives y 664.
		int popupY = location[1]
				- getResources().getDimensionPixelSize(
				R.dimen.common_float_view_4c_height)
				- getResources()
				.getDimensionPixelSize(
						R.dimen.common_float_view_4c_arrow_height)
				- getResources().getDimensionPixelSize(
				R.dimen.common_float_view_4c_gap);
		floatView.showAtLocation(itemView, popupX, popupY);
		UsageStats.getInstance().onHistoryPopupShown();
	}

	final void onTabHidden()
	{
	}

	/**
	 * Tabs are created in PAGE_ order so a tab's index in tabViews equals its page index; the
	 * first tab starts blue to match the initial page.
	 */
	private void setupTabs(LayoutInflater inflater)
	{
		tabViews.clear();
		TextView normalTab = createTab(inflater,
				getString(R.string.touch_calc_tab_normal));
		tabLayout.addView(normalTab);
		tabViews.add(normalTab);
		normalTab.setOnClickListener(new NormalTabListener(this));

		TextView techTab = createTab(inflater, getString(R.string.touch_calc_tab_tech));
		tabLayout.addView(techTab);
		tabViews.add(techTab);
		techTab.setOnClickListener(new TechTabListener(this));
		TextView currencyTab = createTab(inflater, getString(R.string.touch_calc_tab_currency));
		tabLayout.addView(currencyTab);
		tabViews.add(currencyTab);
		currencyTab.setOnClickListener(new CurrencyTabListener(this));
		TextView unitTab = createTab(inflater, getString(R.string.touch_calc_tab_unit));
		tabLayout.addView(unitTab);
		tabViews.add(unitTab);
		unitTab.setOnClickListener(new UnitTabListener(this));
		TextView dividerView = createTabDivider(inflater);
		tabLayout.addView(dividerView);
		ImageButton hideButton = createImageTab(inflater,
				R.drawable.img_keyboard_hide);
		hideButton.setOnClickListener(new KeyboardHideListener(this));
		tabLayout.addView(hideButton);
		tabViews.add(hideButton);
		((TextView) tabViews.get(0)).setTextColor(getResources().getColor(R.color.blue));
	}

	/**
	 * Zero width with weight 1 makes all tabs and the hide button share the row width equally.
	 */
	private TextView createTab(LayoutInflater inflater, String value)
	{
		TextView tab = (TextView) inflater.inflate(
				R.layout.touch_calc_tab_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		tab.setLayoutParams(params);
		tab.setText(value);
		return tab;
	}

	/**
	 * The divider gets a fixed width taken from common_divider_height and is left out of tabViews.
	 */
	private TextView createTabDivider(LayoutInflater inflater)
	{
		TextView dividerView = (TextView) inflater.inflate(
				R.layout.touch_calc_tab_divider_layout, null);
		dividerView.setLayoutParams(new LinearLayout.LayoutParams(getResources()
				.getDimensionPixelSize(R.dimen.common_divider_height),
				LinearLayout.LayoutParams.MATCH_PARENT));
		return dividerView;
	}

	private TextView createTabButton(LayoutInflater inflater, String value)
	{
		Button tab = (Button) inflater.inflate(
				R.layout.touch_calc_tab_button_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		tab.setLayoutParams(params);
		tab.setText(value);
		return tab;
	}

	private ImageButton createImageTab(LayoutInflater inflater, int resId)
	{
		ImageButton tab = (ImageButton) inflater.inflate(
				R.layout.touch_calc_tab_image_button_layout, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight = 1;
		tab.setLayoutParams(params);
		tab.setImageResource(resId);
		return tab;
	}

	/**
	 * Appends one view per stored item in list order; a null or empty list leaves the layout
	 * empty.
	 */
	private void loadHistoryItems(LayoutInflater inflater)
	{
		recentHistory = TouchInputManager.getInstance().getRecentHistory();
		if (recentHistory != null && !recentHistory.isEmpty())
			for (HistoryItem item : recentHistory)
				historyLayout.addView(createHistoryItemView(inflater, item));
	}

	@SuppressWarnings("deprecation")
	private View createHistoryItemView(LayoutInflater inflater, HistoryItem historyItem)
	{
		String beforeText = historyItem.getExpression();
		String afterText = historyItem.getResult();

		View item = inflater.inflate(R.layout.touch_calc_item_layout, null);
		// The row id comes from the item's getId(), and the tag holds the row's text view;
		// handleMoveRight compares that tag with currentInput.
		item.setId(historyItem.getId());
		TextView resultEditView = (TextView) item.findViewById(R.id.touch_calc_item_result_edit_view);
		TextView deleteDescView = (TextView) item.findViewById(R.id.touch_calc_item_delete_desc);
		TextView descView = (TextView) item.findViewById(R.id.touch_calc_item_desc);
		View dividerView = item.findViewById(R.id.touch_calc_item_divider);
		item.setTag(resultEditView);
		item.setOnClickListener(new HistoryItemOnClickListener(this, item, historyItem, deleteDescView, descView, dividerView));
		// result edit view.
		resultEditView.setText(beforeText + "=" + afterText);
		CalcManager.getInstance().applyDisplayStyle(resultEditView);
		resultEditView.setSingleLine(false);
		resultEditView.setOnTouchListener(resultTouchListener);
		// result layout.
		if (StringUtil.isEmpty(historyItem.getDescription()))
		{
			deleteDescView.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}
		else
		{
			deleteDescView.setVisibility(View.VISIBLE);
			descView.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
			descView.setText(historyItem.getDescription());
			deleteDescView.setOnClickListener(
					new DeleteDescClickListener(this, historyItem, deleteDescView,
							descView, dividerView));
		}
		return item;
	}

	/**
	 * Builds the HistoryItem from expression and result, sets both of its timestamps to the same
	 * BaseCalcFragment.now() value, and registers it with TouchInputManager before building its
	 * view.
	 */
	private View createHistoryItem(LayoutInflater inflater,
	                               String previousInputs, String previousResult)
	{
		HistoryItem historyItem = new HistoryItem();
		historyItem.setExpression(previousInputs);
		historyItem.setResult(previousResult);

		BaseCalcFragment now = BaseCalcFragment.now();
		historyItem.setCalendar(now);
		historyItem.setUpdated(now);
		TouchInputManager.getInstance().addHistoryItem(historyItem);
		return createHistoryItemView(inflater, historyItem);
	}

	/**
	 * Tab-bar visibility serves as the mode flag, so a second call while the keypad is showing
	 * does nothing. The list gets a fresh adapter over the cleared items, and focus returns to the
	 * input after layout.
	 */
	final void showInputPanel()
	{
		if (tabLayout.getVisibility() == View.VISIBLE)
			return;
		editLayout.setVisibility(View.VISIBLE);
		tabLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
		showBoardButton.setVisibility(View.GONE);
		if (historyItems != null)
			historyItems.clear();
		historyAdapter = new HistoryListAdapter(getActivity(), historyItems, this);
		historyListView.setAdapter(historyAdapter);
		resultEdit.post(new FocusInputRunnable(this));
	}

	/**
	 * Hides the keypad, loads the full history from HistoryRepository, and shows the list with the
	 * board button that returns to input mode.
	 */
	final void showHistoryPanel()
	{
		if (tabLayout.getVisibility() == View.GONE)
			return;
		tabLayout.setVisibility(View.GONE);
		viewPager.setVisibility(View.GONE);
		historyItems = HistoryRepository.getInstance().getAll();
		historyAdapter.setItems(historyItems);
		historyAdapter = new HistoryListAdapter(getActivity(), historyItems, this);
		historyListView.setAdapter(historyAdapter);
		historyListView.setVisibility(View.VISIBLE);
		showBoardButton.setVisibility(View.VISIBLE);
	}

	/* Gestures */

	GestureDetector gestureDetector = new GestureDetector(getActivity(), new MainGestureListener(this));

	/**
	 * Built on ConsumingGestureDetector, so every touch passed to it is reported as consumed.
	 */
	GestureDetector consumingDetector = new ConsumingGestureDetector(getActivity(), new SecondaryGestureListener(this));

	/* Common members */

	View.OnTouchListener resultTouchListener = new ResultTouchListener(this);

	private View.OnTouchListener editTouchListener = new EditTouchListener(this);

	TextView resultText;

	/**
	 * Main expression field; currentInput points here except while a history entry is being
	 * edited.
	 */
	EditText resultEdit;

	/**
	 * Buffer shared by copyExpression and copyNumber (writers) and the paste methods (readers).
	 */
	String copiedText;

	StickyListHeadersListView historyListView;

	HistoryListAdapter historyAdapter;

	/**
	 * Backs the history list adapter; showHistoryPanel replaces it, showInputPanel clears it, and
	 * onItemDelete indexes into it.
	 */
	List<HistoryItem> historyItems;

	/**
	 * Created on first use in showEntryPopup and reused afterwards.
	 */
	FloatPopupView floatView;

	/**
	 * Success reloads the currency wheel and unregisters; failure only unregisters; an unknown
	 * action is logged and the receiver stays registered.
	 */
	public class CustomBroadcastReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent == null)
				return;

			String action = intent.getAction();
			Log.v(TAG, "CustomBroadcastReceiver.onReceive(): " + action);

			if (ExchangeRateSync.ACTION_SUCCESS.equals(action))
			{
				refreshCurrencyItems();
				unregisterRateReceiver();
			}
			else if (ExchangeRateSync.ACTION_FAILED.equals(action))
			{
				unregisterRateReceiver();
			}
			else
			{
				Log.w(TAG, "Unknow broadcast action: " + action);
			}

			// Runs for any non-null intent, so the button comes back even after a failure or an
			// unknown action.
			refreshButton.setEnabled(true);
			refreshButton.setTextColor(getResources().getColor(R.color.blue));
			updateRefreshTime();
		}

	}

	@Override
	public void onItemDelete(int position)
	{
		// The position indexes historyItems, the list the adapter currently shows.
		HistoryItem item = historyItems.get(position);
		showDeleteDescDialog(item, new EntryActionHandler(this));
	}

	void showDeleteDescDialog(HistoryItem item, EntryActionCallback callback)
	{
		showConfirmDialog("delete_eval_description",
				R.string.touch_calc_delete_desc_dialog_title,
				getString(R.string.touch_calc_delete_desc_dialog_content),
				new int[] { R.string.common_btn_cancel, R.string.common_btn_confirm },
				new DeleteEntryConfirmListener(this, item, callback));

	}

	/**
	 * The button is disabled while a sync is pending. The receiver is registered before the sync
	 * starts, so a result broadcast sent right away is not missed.
	 */
	final void refreshRates()
	{
		refreshTimeView.setText(getString(R.string.touch_calc_currency_refreshing));
		refreshButton.setEnabled(false);
		refreshButton.setTextColor(getResources().getColor(R.color.common_hint_font_color));
		registerRateReceiver();
		ExchangeRateSync.start();
	}

	private void updateRefreshTime()
	{
		// AppFlags.getRateRefreshTime() is read as seconds and converted to milliseconds in long arithmetic; a
		// value such as 1,500,000,000 times 1000 would overflow int.
		BaseCalcFragment refreshTime = new BaseCalcFragment(AppFlags.getRateRefreshTime() * 1000L);
		refreshTimeView.setText(getString(R.string.touch_calc_currency_refresh_time, refreshTime.format("yyyy年MM月dd日")));
	}

	/**
	 * Registers for both the success and failure actions that CustomBroadcastReceiver handles.
	 */
	private void registerRateReceiver()
	{
		if (exchangeRateReceiver == null)
		{
			IntentFilter filter = new IntentFilter();
			filter.addAction(ExchangeRateSync.ACTION_FAILED);
			filter.addAction(ExchangeRateSync.ACTION_SUCCESS);
			exchangeRateReceiver = new CustomBroadcastReceiver();
			getActivity().registerReceiver(exchangeRateReceiver, filter);
		}
	}

	private void unregisterRateReceiver()
	{
		if (exchangeRateReceiver != null)
		{
			getActivity().unregisterReceiver(exchangeRateReceiver);
			exchangeRateReceiver = null;
		}
	}

	@Override
	public void onDestroyView()
	{
		// Sets touch mode back to 1, undoing the 0 set when the view was created. A pending rate
		// refresh no longer reaches these views.
		unregisterRateReceiver();
		super.onDestroyView();
		((BaseSlideActivity) getActivity()).getSlidingMenu().setTouchModeAbove(1);
	}


	// Gesture detector that always reports touch events as consumed.
	public class ConsumingGestureDetector extends GestureDetector
	{

		public ConsumingGestureDetector(Context context,
		                                OnGestureListener listener)
		{
			super(context, listener);
		}

		/**
		 * The event still goes to super so that listener callbacks fire; only the return value is
		 * fixed.
		 */
		@Override public boolean onTouchEvent(MotionEvent ev)
		{
			super.onTouchEvent(ev);
			return true;
		}

	}
}
