package com.galvitor.talent.application.cordova.view;

import android.os.Bundle;

import com.galvitor.talent.common.activity.BaseCordovaActivity;

/**
 * Shows one bundled tool page, with the title and URL its caller puts in the extras.
 */
public class CordovaActivity extends BaseCordovaActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_TITLE"));
		loadUrl(getIntent().getStringExtra("com.galvitor.talent.application.cordova.view.CordovaActivity.EXTRA_KEY_URL"));
	}

}
