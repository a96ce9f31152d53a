package com.umeng.fb;

import android.content.Context;

/**
 * Stands in for Umeng's feedback agent (a feedback service, not rebuilt here): it opens nothing,
 * so the app's call to start a conversation runs and returns.
 */
public class a_2 {

	public a_2(Context context) {
	}

	/** Would open the feedback conversation. */
	public void f() {
	}

}
