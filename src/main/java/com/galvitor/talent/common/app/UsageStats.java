package com.galvitor.talent.common.app;

import android.util.Log;

/**
 * Stands in for an analytics service: each event of the touch calculator is written to the log.
 */
public class UsageStats {

	private static final String TAG = "UsageStats";

	private static UsageStats instance;

	public static synchronized UsageStats getInstance() {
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
	public void onPaste() {
		record("paste");
	}

	/** Cursor moved left. */
	public void onCursorLeft() {
		record("cursor_left");
	}

	/** Cursor moved right. */
	public void onCursorRight() {
		record("cursor_right");
	}

	/** Revert key. */
	public void onRevert() {
		record("revert");
	}

	/** CE key. */
	public void onClearEntry() {
		record("ce");
	}

	/** Function dialog opened. */
	public void onFunctionsShown() {
		record("functions");
	}

	/** Constants dialog opened. */
	public void onConstantsShown() {
		record("constants");
	}

	/** A history entry's popup shown. */
	public void onHistoryPopupShown() {
		record("history_popup");
	}

	/** Currency page shown. */
	public void onCurrencyPageShown() {
		record("currency_page");
	}

	/** Unit page shown. */
	public void onUnitPageShown() {
		record("unit_page");
	}

	/** An expression that failed to evaluate. */
	public void onEvalError(String expression) {
		record("eval_error: " + expression);
	}

	/** An evaluated expression. */
	public void onEval(String expression) {
		record("eval: " + expression);
	}
}
