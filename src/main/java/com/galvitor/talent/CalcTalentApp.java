package com.galvitor.talent;

import android.app.Application;

/**
 * The app's Application: keeps itself as the context that the app's singletons and static key
 * labels read their resources and storage from.
 */
public class CalcTalentApp extends Application {

	private static CalcTalentApp instance;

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

}
