package com.galvitor.talent.common.activity.slide;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

/**
 * The app's base fragment: gets the key clicks, key events and Back that its activity hands on.
 */
public class BaseSlideFragment extends Fragment {

	public void onClick(View view) {
	}

	/** True when the fragment handled the event. */
	public boolean onKeyEvent(KeyEvent event) {
		return false;
	}

	/** True when the fragment handled Back. */
	public boolean onBackPressed() {
		return false;
	}

	public String getTitle() {
		return null;
	}

	/** Called when the menu covers the fragment, and when it becomes the current content, before b(). */
	public void a() {
	}

	/** Called when the fragment shows again after the menu, and when it becomes the current content. */
	public void b() {
	}
}
