/*
 * Robolectric checks that the BMI screen shows its title string and loads the packaged BMI page,
 * and that both the BMI page and the tool calculator page are packed as assets.
 */
package com.galvitor.talent.application.bmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;

import com.galvitor.talent.application.cordova.view.CordovaActivityTest;
import com.wuxyaokq.bxg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class BMIActivityTest {

	@Test
	public void loadsBmiPageUnderItsTitle() {
		Activity activity = Robolectric.buildActivity(BMIActivity.class).setup().get();
		assertEquals(activity.getString(R.string.bmi_title), activity.getTitle().toString());
		// The loaded URL is read through the WebView shadow helper in CordovaActivityTest.
		assertEquals("file:///android_asset/www/bmiindex.html", CordovaActivityTest.loadedUrl(activity));
	}

	@Test
	public void bmiAndToolPagesArePacked() throws Exception {
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String page : new String[] {"www/bmiindex.html", "cordova/www/cacl.html"}) {
			try (InputStream in = assets.open(page)) {
				// read returns -1 for an empty file, so the check passes for any non-empty page
				// whose first byte is not zero.
				assertTrue(page, in.read() > 0);
			}
		}
	}
}
