package com.galvitor.talent.common.activity.slide;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.galvitor.talent.common.c.CommonInputDialog;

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

	/**
	 * Called when the menu covers the fragment, and when it becomes the current content, before
	 * onMenuClosed().
	 */
	public void onMenuOpened() {
	}

	/** Called when the fragment shows again after the menu, and when it becomes the current content. */
	public void onMenuClosed() {
	}

	/** Shows a confirm dialog: CommonInputDialog in content mode, under the tag. */
	public void showConfirmDialog(String tag, int titleResId, String content, int[] buttonResIds,
			CommonInputDialog.InputConfirmListener listener) {
		CommonInputDialog dialog = new CommonInputDialog();
		dialog.configureWithMode(titleResId, content, 0, buttonResIds, listener, 0, CommonInputDialog.MODE_CONTENT);
		dialog.show(getFragmentManager(), tag);
	}
}
