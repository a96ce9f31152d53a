package com.galvitor.talent;

import android.app.Application;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The app's Application: keeps itself as the context that the app's singletons and static key
 * labels read their resources and storage from.
 */
public class CalcTalentApp extends Application {

	private static CalcTalentApp instance;
	/** The dashboard's sliding menu, handed over for the menu activity. */
	private static SlidingMenu slidingMenu;

	public static CalcTalentApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static String getResString(int resId) {
		return instance.getString(resId);
	}

	public static void setSlidingMenu(SlidingMenu menu) {
		slidingMenu = menu;
	}

}
