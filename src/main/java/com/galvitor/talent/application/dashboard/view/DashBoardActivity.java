/*
 * Runs the app's home screen, a sliding-menu activity whose content frame shows one calculator
 * fragment at a time, picked from a menu list it fills in the shared DashBoardDataManager.
 * onCreate styles the action bar, builds 26 menu items (the first three built around the content
 * fragment), restores or installs that fragment, and schedules a share prompt. currentTag holds
 * the tag of the shown item, and switchFragment compares against it to skip reselecting the same
 * item. Key, click and back events reach the content fragment first, and back falls through to the
 * first menu item before the task is sent to the back.
 */
package com.galvitor.talent.application.dashboard.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.galvitor.talent.CalcTalentApp;
import com.galvitor.talent.compat.actionbar.ActionBarHelper;
import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.application.dashboard.DashBoardDataManager;
import com.galvitor.talent.application.normalcalc.NormalCalcFragment;
import com.galvitor.talent.application.teccalc.TecCalcFragment;
import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.application.touch.view.TouchCalcFragment;
import com.galvitor.talent.common.config.AppFlags;
import com.galvitor.talent.common.activity.slide.BaseSlideActionBarActivity;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.galvitor.talent.common.share.ShareHelper;
import com.galvitor.talent.common.view.adapter.DashBoardItem;
import com.wuxyaokq.bxg.R;

/**
 * 
 * 功能说明： 首页
 * 
 */

public class DashBoardActivity extends BaseSlideActionBarActivity {
	/**
	 * Wait before the share check posted in onCreate: 5000 ms, so five seconds after creation.
	 */
	private static final long DELAY_MILLIS = 5000;
	// 正常计算器分类
	private static final long CATEGORY_CALC = 0x01L;
	// 算薪工分类
	private static final long CATEGORY_INCOME = 0x02L;
	// 购房贷款分类
	private static final long CATEGORY_LOAN = 0x03L;
	// 存款计算分类
	private static final long CATEGORY_DEPOSIT = 0x04L;
	// 保险计算分类
	private static final long CATEGORY_INSURANCE = 0x05L;
	// 运动计算分类
	private static final long CATEGORY_SPORT = 0x06L;
	/**
	 * Bundle keys for the saved content fragment and its item tag; onSaveInstanceState writes both
	 * and onCreate reads them back.
	 */
	private static final String STATE_CONTENT_KEY = "com.galvitor.talent.application.dashboard.view.DashBoardActivity.SAVE_INSTANCE_CONTENT";
	private static final String STATE_CURRENT_TAG_KEY = "com.galvitor.talent.application.dashboard.view.DashBoardActivity.SAVE_INSTANCE_CURRENT_TAG";

	/**
	 * Tag of the menu item now shown; switchFragment and reloadFragment compare against it, and
	 * replaceFragment overwrites it.
	 */
	String currentTag;

	/**
	 * Fragment in R.id.content_frame; key, click and back events are forwarded to it, and the
	 * first three menu items hold it as their fragment.
	 */
	BaseSlideFragment contentFragment;
	private BaseCalcFragment calcFragment;
	/** True while the dashboard is on screen (resumed); the share prompt shows only then. */
	private boolean onScreen;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		{

			setContentView(R.layout.dashboard_content_frame);
			setTitle(R.string.app_full_name);
			this.currentTag = this.getTitle().toString();
			// A restored activity shows the saved item again, which the fragment manager has put
			// back in the content frame. A saved touch calculator stays the fragment of the first
			// three items; for another one buildMenuItems makes them a new one.
			BaseSlideFragment saved = savedInstanceState == null ? null : (BaseSlideFragment)
					getSupportFragmentManager().getFragment(savedInstanceState, STATE_CONTENT_KEY);
			String savedTag = savedInstanceState == null ? null : savedInstanceState.getString(STATE_CURRENT_TAG_KEY);
			if (saved instanceof TouchCalcFragment) {
				contentFragment = saved;
				this.currentTag = savedTag;
			}
			// buildMenuItems needs contentFragment decided first: while it is still null,
			// buildMenuItems creates a new TouchCalcFragment and sets currentTag to that item's
			// label.
			buildMenuItems();
			// A restored fragment is already back in the frame, so only a fresh start commits a
			// replace; e.g. after rotation on the normal calculator, contentFragment is the saved
			// NormalCalcFragment while menu item 0 holds a new touch calculator.
			if (saved != null) {
				contentFragment = saved;
				this.currentTag = savedTag;
			} else
				getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();

			getSlidingMenu().setSlidingEnabled(false);
			setBehindContentView(R.layout.dashboard_menu_frame);
			// The share check runs on the sliding menu's view after DELAY_MILLIS; if the activity
			// is not resumed by then, the check does nothing.
			getSlidingMenu().postDelayed(this::shareAppIfEnabled, DELAY_MILLIS);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		onScreen = true;
	}

	@Override
	protected void onPause() {
		// Cleared before the superclass pauses, so a share check that runs while the activity is
		// in the background finds false.
		onScreen = false;
		super.onPause();
	}

	/**
	 * Only the home button is handled here: the sliding menu is handed to CalcTalentApp before
	 * DashBoardMenuActivity starts. Other items go to the superclass, and its answer is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean isHandled = true;
		switch (menuItem.getItemId()) {
		case android.R.id.home:

			CalcTalentApp.setSlidingMenu(getSlidingMenu());
			startActivity(new Intent(this, DashBoardMenuActivity.class));

			break;

		default:
			isHandled = super.onOptionsItemSelected(menuItem);
			break;
		}
		return isHandled;
	}

	/**
	 * putFragment stores a reference through the fragment manager, so contentFragment must be
	 * added to this activity's fragment manager at save time; the tag is saved next to it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getSupportFragmentManager().putFragment(outState, STATE_CONTENT_KEY, contentFragment);
		outState.putString(STATE_CURRENT_TAG_KEY, this.currentTag);

	}

	/**
	 * The content fragment gets first chance at every key event; a repeated menu-key event (the
	 * key held down) is consumed here, while its first press still reaches the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// 如果点击了菜单键
		if ((contentFragment != null && contentFragment.onKeyEvent(event))
				|| (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
			return true;
		} else
			return super.dispatchKeyEvent(event);

	}

	/**
	 * Back goes to the content fragment first; if the fragment does not consume it, the user is
	 * taken to the first menu item, and only from that screen does the app leave.
	 */
	public void onBackPressed() {
		if (contentFragment != null && contentFragment.onBackPressed()) {
			return;
		} else {

			// Item 0 is the touch calculator entry added first by buildMenuItems; the check
			// compares classes, so any TouchCalcFragment instance counts as already being on that
			// item.
			DashBoardItem dashBoardItem = DashBoardDataManager.getInstance().getItem(0);
			if (!this.contentFragment.getClass().isInstance(dashBoardItem.getFragment())) {
				this.replaceFragment(dashBoardItem.getFragment(), dashBoardItem.getTag());
			} else {
				// Already on the first item: TouchInputManager is told to exit and the whole task
				// moves to the back, while the activity is not finished.
				TouchInputManager.getInstance().onExit();
				moveTaskToBack(true);

			}
		}
	}

	/**
	 * For the current tag only d() is called. For another tag a FragmentSwitchCallback carrying
	 * the new fragment and tag is set as the all-opened listener before d(), so the swap happens
	 * inside that callback.
	 */
	public void switchFragment(BaseSlideFragment fragment, String itemTag) {
		if (this.currentTag.equals(itemTag)) {
			getSlidingMenu().d();
		} else {
			getSlidingMenu().setOnAllOpenedListener(new FragmentSwitchCallback(this, itemTag, fragment));
			getSlidingMenu().d();
		}
	}

	/**
	 * Passes currentTag itself, so switchFragment's equality check matches and no
	 * FragmentSwitchCallback is set.
	 */
	public void reloadFragment() {
		this.switchFragment(contentFragment, currentTag);
	}

	/**
	 * currentTag changes before the commit, so a later switchFragment with this tag is skipped.
	 * The commit runs asynchronously, and FragmentSwitchTask is posted to the sliding menu's queue
	 * after the commit is scheduled.
	 */
	public void replaceFragment(BaseSlideFragment fragment, String itemTag) {
		this.currentTag = itemTag;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		if (fragment.getTitle() != null) {
		}

		getSlidingMenu().post(new FragmentSwitchTask(this, fragment));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks are forwarded to the content fragment only when it is added.
		if (contentFragment.isAdded()) {
			contentFragment.onClick(v);
		}
	}

	/**
	 * Rebuilds the singleton menu list from scratch; clearing it first keeps a recreated activity
	 * from adding a second copy of all 26 items. Order matters: onBackPressed takes item 0 as the
	 * touch calculator.
	 */
	private void buildMenuItems() {

		if (!DashBoardDataManager.getInstance().getItems().isEmpty()) {
			DashBoardDataManager.getInstance().getItems().clear();
		}
		// On a fresh start, or when restoring a fragment that is not a touch calculator, this
		// creates the touch calculator, and its label becomes the tag that the first three items
		// take.
		if (contentFragment == null) {
			contentFragment = new TouchCalcFragment();
			this.currentTag = getString(R.string.dashboard_back_item_touch_calc);
		}

		String toolTitle = getString(R.string.dashboard_back_item_normal_calc_category);
		DashBoardItem dashBoardBackItem = new DashBoardItem(this.currentTag, getString(R.string.app_full_name),
				getString(R.string.dashboard_back_item_touch_calc), R.drawable.img_category_changyong, CATEGORY_CALC,
				toolTitle, contentFragment);
		// The first item is the only one given an explicit id, equal to its category value 1.
		dashBoardBackItem.setId(CATEGORY_CALC);
		DashBoardDataManager.getInstance().addItem(dashBoardBackItem);
		dashBoardBackItem.setOnItemClickListener(new TouchCalcItemClickListener(this, dashBoardBackItem));
		// The currency and unit items reuse the first item's tag and fragment object; only their
		// labels, icons and click listeners differ.
		DashBoardItem usRateItem = new DashBoardItem(this.currentTag, getString(R.string.app_full_name),
				getString(R.string.dashboard_back_item_currency), R.drawable.img_category_huilv, CATEGORY_CALC,
				toolTitle, contentFragment);
		// Marked new until AppFlags reports the currency item as seen.
		usRateItem.setShowNew(!AppFlags.isCurrencyItemSeen());
		usRateItem.setOnItemClickListener(new TouchCalcActionListener(this, usRateItem));
		DashBoardDataManager.getInstance().addItem(usRateItem);

		DashBoardItem convertUnitItem = new DashBoardItem(this.currentTag, getString(R.string.app_full_name),
				getString(R.string.dashboard_back_item_unit), R.drawable.img_category_danwei, CATEGORY_CALC, toolTitle,
				contentFragment);
		convertUnitItem.setOnItemClickListener(new UnitItemClickListener(this, usRateItem));
		DashBoardDataManager.getInstance().addItem(convertUnitItem);

		// The normal and scientific calculators each use their label as tag and hold a fragment
		// instance created here, on each menu build.
		DashBoardItem normalCalcItem = new DashBoardItem(getString(R.string.dashboard_back_item_normal_calc),
				getString(R.string.dashboard_back_item_normal_calc), getString(R.string.dashboard_back_item_normal_calc),
				R.drawable.img_category_normal_calc, CATEGORY_CALC, toolTitle, new NormalCalcFragment());
		normalCalcItem.setOnItemClickListener(new CalcItemClickListener(this, normalCalcItem));
		DashBoardDataManager.getInstance().addItem(normalCalcItem);

		DashBoardItem tecCalcItem = new DashBoardItem(getString(R.string.dashboard_back_item_tec_calc),
				getString(R.string.dashboard_back_item_tec_calc), getString(R.string.dashboard_back_item_tec_calc),
				R.drawable.img_category_tec_calc, CATEGORY_CALC, toolTitle, new TecCalcFragment());
		tecCalcItem.setOnItemClickListener(new CalcItemClickListener(this, tecCalcItem));
		DashBoardDataManager.getInstance().addItem(tecCalcItem);

		// The BMI item holds no fragment; its clicks go to GuideFlagListener, and it is marked new
		// until the BMI seen flag is set.
		DashBoardItem bmiItem = new DashBoardItem(getString(R.string.dashboard_back_item_bmi),
				getString(R.string.dashboard_back_item_bmi), getString(R.string.dashboard_back_item_bmi),
				R.drawable.img_category_bmi, CATEGORY_CALC, toolTitle, null);
		bmiItem.setShowNew(!AppFlags.isBmiItemSeen());
		bmiItem.setOnItemClickListener(new GuideFlagListener(this, bmiItem));
		DashBoardDataManager.getInstance().addItem(bmiItem);

		// / income
		toolTitle = getString(R.string.dashboard_back_item_individual_income_tax_calc_category);
		// Web items carry the Cordova tag string and a null fragment; each url picks a route after
		// '#' in the same cacl.html asset, e.g. income/income for pre-tax salary.
		DashBoardItem incomeItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_pre_tax_salary),
				getString(R.string.dashboard_back_item_pre_tax_salary), R.drawable.img_category_shuiqian,
				CATEGORY_INCOME, toolTitle, null);
		incomeItem.setUrl("file:///android_asset/cordova/www/cacl.html#income/income");
		DashBoardDataManager.getInstance().addItem(incomeItem);

		incomeItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_after_tax_salary),
				getString(R.string.dashboard_back_item_after_tax_salary), R.drawable.img_category_shuihou,
				CATEGORY_INCOME, toolTitle, null);
		incomeItem.setUrl("file:///android_asset/cordova/www/cacl.html#income/real-income");
		DashBoardDataManager.getInstance().addItem(incomeItem);

		incomeItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_labor_remuneration),
				getString(R.string.dashboard_back_item_labor_remuneration), R.drawable.img_category_laowu,
				CATEGORY_INCOME, toolTitle, null);
		incomeItem.setUrl("file:///android_asset/cordova/www/cacl.html#income/remuneration");
		DashBoardDataManager.getInstance().addItem(incomeItem);

		incomeItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_individual_operation),
				getString(R.string.dashboard_back_item_individual_operation), R.drawable.img_category_geti,
				CATEGORY_INCOME, toolTitle, null);
		incomeItem.setUrl("file:///android_asset/cordova/www/cacl.html#income/personal");

		DashBoardDataManager.getInstance().addItem(incomeItem);

		// / loan
		toolTitle = getString(R.string.dashboard_back_item_housing_loan_calc_category);
		// Loan items follow the same web pattern under CATEGORY_LOAN, with routes under loan/.
		DashBoardItem loadItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_loan_affordability),
				getString(R.string.dashboard_back_item_loan_affordability), R.drawable.img_category_goufangpinggu,
				CATEGORY_LOAN, toolTitle, null);
		loadItem.setUrl("file:///android_asset/cordova/www/cacl.html#loan/affordability");
		DashBoardDataManager.getInstance().addItem(loadItem);

		loadItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_loan_equalinterest),
				getString(R.string.dashboard_back_item_loan_equalinterest), R.drawable.img_category_dengebenxi,
				CATEGORY_LOAN, toolTitle, null);
		loadItem.setUrl("file:///android_asset/cordova/www/cacl.html#loan/equalinterest");
		DashBoardDataManager.getInstance().addItem(loadItem);

		loadItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_loan_qualprincipal),
				getString(R.string.dashboard_back_item_loan_qualprincipal), R.drawable.img_category_dengebenjin,
				CATEGORY_LOAN, toolTitle, null);
		loadItem.setUrl("file:///android_asset/cordova/www/cacl.html#loan/equalprincipal");
		DashBoardDataManager.getInstance().addItem(loadItem);

		loadItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_loan_prepayment),
				getString(R.string.dashboard_back_item_loan_prepayment), R.drawable.img_category_tiqian, CATEGORY_LOAN,
				toolTitle, null);
		loadItem.setUrl("file:///android_asset/cordova/www/cacl.html#loan/prepayment");
		DashBoardDataManager.getInstance().addItem(loadItem);

		// deposit
		toolTitle = getString(R.string.dashboard_back_item_deposit_calc_category);
		// Deposit items use the same web pattern under CATEGORY_DEPOSIT, with routes under
		// deposit/.
		DashBoardItem deItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_deposit_current),
				getString(R.string.dashboard_back_item_deposit_current), R.drawable.img_category_gyiqu,
				CATEGORY_DEPOSIT, toolTitle, null);
		deItem.setUrl("file:///android_asset/cordova/www/cacl.html#deposit/current");
		DashBoardDataManager.getInstance().addItem(deItem);

		deItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_deposit_zxzq),
				getString(R.string.dashboard_back_item_deposit_zxzq), R.drawable.img_category_zhengcun,
				CATEGORY_DEPOSIT, toolTitle, null);

		deItem.setUrl("file:///android_asset/cordova/www/cacl.html#deposit/zxzq");
		DashBoardDataManager.getInstance().addItem(deItem);

		deItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_deposit_lxzq),
				getString(R.string.dashboard_back_item_deposit_lxzq), R.drawable.img_category_lingcun,
				CATEGORY_DEPOSIT, toolTitle, null);
		deItem.setUrl("file:///android_asset/cordova/www/cacl.html#deposit/lxzq");
		DashBoardDataManager.getInstance().addItem(deItem);

		deItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_deposit_dhlb),
				getString(R.string.dashboard_back_item_deposit_dhlb), R.drawable.img_category_dinghuo,
				CATEGORY_DEPOSIT, toolTitle, null);

		deItem.setUrl("file:///android_asset/cordova/www/cacl.html#deposit/dhlb");

		DashBoardDataManager.getInstance().addItem(deItem);

		// insurance
		toolTitle = getString(R.string.dashboard_back_item_insurance_calc_category);

		// Insurance items use the same web pattern under CATEGORY_INSURANCE, with routes under
		// insurance/.
		DashBoardItem insuranceItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_insurance_medical),
				getString(R.string.dashboard_back_item_insurance_medical), R.drawable.img_category_yiliao,
				CATEGORY_INSURANCE, toolTitle, null);
		insuranceItem.setUrl("file:///android_asset/cordova/www/cacl.html#insurance/medical");
		DashBoardDataManager.getInstance().addItem(insuranceItem);

		insuranceItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_insurance_gongshang),
				getString(R.string.dashboard_back_item_insurance_gongshang), R.drawable.img_category_gongshang,
				CATEGORY_INSURANCE, toolTitle, null);
		insuranceItem.setUrl("file:///android_asset/cordova/www/cacl.html#insurance/gongshang");
		DashBoardDataManager.getInstance().addItem(insuranceItem);

		insuranceItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_insurance_yanglao),
				getString(R.string.dashboard_back_item_insurance_yanglao), R.drawable.img_category_yanglao,
				CATEGORY_INSURANCE, toolTitle, null);
		insuranceItem.setUrl("file:///android_asset/cordova/www/cacl.html#insurance/yanglao");
		DashBoardDataManager.getInstance().addItem(insuranceItem);

		insuranceItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_insurance_tuixiu),
				getString(R.string.dashboard_back_item_insurance_tuixiu), R.drawable.img_category_tuixiu,
				CATEGORY_INSURANCE, toolTitle, null);
		insuranceItem.setUrl("file:///android_asset/cordova/www/cacl.html#insurance/tuixiu");
		DashBoardDataManager.getInstance().addItem(insuranceItem);
		// sport
		toolTitle = getString(R.string.dashboard_back_item_sport_category);
		// A second BMI entry, under the sport category; it reads the same isBmiItemSeen flag as
		// the one above, but its clicks go to ItemFlagListener.
		DashBoardItem runningItem = new DashBoardItem(getString(R.string.dashboard_back_item_bmi),
				getString(R.string.dashboard_back_item_bmi), getString(R.string.dashboard_back_item_bmi),
				R.drawable.img_category_bmi, CATEGORY_SPORT, toolTitle, null);
		runningItem.setShowNew(!AppFlags.isBmiItemSeen());
		runningItem.setOnItemClickListener(new ItemFlagListener(this, runningItem));
		DashBoardDataManager.getInstance().addItem(runningItem);

		runningItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_sport_runexp),
				getString(R.string.dashboard_back_item_sport_runexp), R.drawable.img_category_paobuxiaohao,
				CATEGORY_SPORT, toolTitle, null);

		runningItem.setUrl("file:///android_asset/cordova/www/cacl.html#sport/runexp");
		DashBoardDataManager.getInstance().addItem(runningItem);

		runningItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_sport_run), getString(R.string.dashboard_back_item_sport_run),
				R.drawable.img_category_paobuxunlian, CATEGORY_SPORT, toolTitle, null);
		runningItem.setUrl("file:///android_asset/cordova/www/cacl.html#sport/run");
		DashBoardDataManager.getInstance().addItem(runningItem);

		runningItem = new DashBoardItem("com.galvitor.talent.common.view.adapter.CommonImageTextItem.COMMON_TAG_CORDOVA",
				getString(R.string.dashboard_back_item_sport_basal),
				getString(R.string.dashboard_back_item_sport_basal), R.drawable.img_category_jichudaixie,
				CATEGORY_SPORT, toolTitle, null);

		runningItem.setUrl("file:///android_asset/cordova/www/cacl.html#sport/basal");
		DashBoardDataManager.getInstance().addItem(runningItem);

	}

	/**
	 * AppFlags.useNewActionBar picks which up-navigation background is used; the API-level branch
	 * then applies it either through ActionBarHelper or through the title bar.
	 */
	final void setupActionBar() {
		if (AppFlags.useNewActionBar()) {
			// API level 11 added the platform action bar; older versions style the bar with
			// getTitleBar().setBackground(...) instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				ActionBarHelper.setup(null, this, getResources().getDrawable(
						R.drawable.actionbar_up_navigation_new_bkg), R.string.app_full_name);
			} else {
				getTitleBar().setBackground(R.drawable.actionbar_up_navigation_new_bkg);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ActionBarHelper.setup(null, this, getResources().getDrawable(
						R.drawable.actionbar_up_navigation_bkg), R.string.app_full_name);
			} else {
				getTitleBar().setBackground(R.drawable.actionbar_up_navigation_bkg);
			}
		}
	}

	/**
	 * Runs once per onCreate, DELAY_MILLIS after it, on the main thread.
	 */
	private void shareAppIfEnabled() {
		// Off screen the check waits for a later start.
		if (!onScreen) {
			return;
		}
		if (AppFlags.shouldShare()) {
			// 分享
			this.showShareDialog("share", ShareHelper.getShareContent());
		}
		// The check is recorded whether or not the dialog was shown, but not when the activity was
		// off screen, because that case returned early.
		AppFlags.onShareChecked();

	}
}
