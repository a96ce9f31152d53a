package com.galvitor.talent.common.activity.slide;

import android.view.View;

/**
 * Base activity of the screens with an action bar.
 */
public class BaseSlideActionBarActivity extends BaseSlideActivity {

	/** The bar before API 11, which has no platform action bar: the window's title bar. */
	public TitleBar c() {
		return new TitleBar();
	}

	public class TitleBar {

		/** Sets the bar's background. */
		public void b(int drawableResId) {
			View title = findViewById(android.R.id.title);
			if (title != null) {
				((View) title.getParent()).setBackgroundResource(drawableResId);
			}
		}
	}
}
