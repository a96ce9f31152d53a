/*
 * Checks that the Cordova screen takes its title and page URL from the intent extras. Also
 * provides a helper that reads the URL a screen's WebView last loaded.
 */
package com.galvitor.talent.application.cordova.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CordovaActivityTest {

	public static String loadedUrl(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The helper assumes the WebView is the first child of the activity's content view; the
		// Robolectric shadow records the last URL passed to loadUrl.
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}

	@Test
	public void showsTitleAndLoadsUrlFromExtras() {
		String url = "file:///android_asset/cordova/www/cacl.html#loan/prepayment";
		// The extra keys are written out in full, so they must match the keys the activity reads.
		Intent intent = new Intent()
				.putExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_TITLE", "提前还款")
				.putExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_URL", url);
		Activity activity = Robolectric.buildActivity(CordovaActivity.class, intent).setup().get();
		assertEquals("提前还款", activity.getTitle().toString());
		assertEquals(url, loadedUrl(activity));
	}
}
