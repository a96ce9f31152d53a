package com.galvitor.talent.common.activity.slide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The app's base activity with the sliding menu; the keypads' clicks reach it and go on to the
 * fragment shown as its content.
 */
public class BaseSlideActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Attached once the content is set, so that the menu's post() runs.
		slidingMenu.attachToActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		slidingMenu.setHostResumed(true);
	}

	@Override
	protected void onPause() {
		slidingMenu.setHostResumed(false);
		super.onPause();
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Sets the menu's behind view from a layout. */
	public void setBehindContentView(int layoutResId) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResId, slidingMenu, false));
	}

	public void onClick(View v) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (fragment instanceof BaseSlideFragment) {
			((BaseSlideFragment) fragment).onClick(v);
		}
	}
}
