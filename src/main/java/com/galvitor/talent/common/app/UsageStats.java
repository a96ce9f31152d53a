package com.galvitor.talent.common.app;

import android.util.Log;

/**
 * Stands in for an analytics service: each event of the touch calculator is written to the log.
 */
public class UsageStats {

	private static final String TAG = "UsageStats";

	private static UsageStats instance;

	public static synchronized UsageStats a() {
		if (instance == null) {
			instance = new UsageStats();
		}
		return instance;
	}

	private UsageStats() {
	}

	private void record(String event) {
		Log.i(TAG, event);
	}

	/** Paste key. */
	public void c() {
		record("paste");
	}

	/** Cursor moved left. */
	public void d() {
		record("cursor_left");
	}

	/** Cursor moved right. */
	public void e() {
		record("cursor_right");
	}

	/** Revert key. */
	public void f() {
		record("revert");
	}

	/** CE key. */
	public void g() {
		record("ce");
	}

	/** Function dialog opened. */
	public void i() {
		record("functions");
	}

	/** Constants dialog opened. */
	public void j() {
		record("constants");
	}

	/** A history entry's popup shown. */
	public void u() {
		record("history_popup");
	}

	/** Currency page shown. */
	public void v() {
		record("currency_page");
	}

	/** Unit page shown. */
	public void w() {
		record("unit_page");
	}

	/** An expression that failed to evaluate. */
	public void d(String expression) {
		record("eval_error: " + expression);
	}

	/** An evaluated expression. */
	public void e(String expression) {
		record("eval: " + expression);
	}
}
