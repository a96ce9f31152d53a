/*
 * Shows the BMI calculator as a local web page: the Cordova base activity loads the bundled
 * bmiindex.html asset, then the title is set from resources.
 */
package com.galvitor.talent.application.bmi.view;

import android.os.Bundle;

import com.galvitor.talent.common.activity.BaseCordovaActivity;
import com.wuxyaokq.bxg.R;

public class BMIActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadUrl("file:///" + "android_asset/www/bmiindex.html");
		this.setTitle(getString(R.string.bmi_title));
	}

}
