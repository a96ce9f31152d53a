package com.galvitor.talent.common.activity.slide;

import android.view.View;

import com.galvitor.talent.common.c.ShareDialog;

/**
 * Base activity of the screens with an action bar.
 */
public class BaseSlideActionBarActivity extends BaseSlideActivity {

	/** The bar before API 11, which has no platform action bar: the window's title bar. */
	public TitleBar getTitleBar() {
		return new TitleBar();
	}

	/** Shows the share dialog with that content under that tag. */
	public void showShareDialog(String tag, ShareDialog.ShareContent content) {
		ShareDialog dialog = new ShareDialog();
		dialog.setShareContent(content);
		dialog.show(getSupportFragmentManager(), tag);
	}

	public class TitleBar {

		/** Sets the bar's background. */
		public void setBackground(int drawableResId) {
			View title = findViewById(android.R.id.title);
			if (title != null) {
				((View) title.getParent()).setBackgroundResource(drawableResId);
			}
		}
	}
}
