package com.galvitor.talent.base.callback;

import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * Told after an action changed a history entry (its description): what shows the entry is drawn
 * again.
 */
public interface EntryActionCallback {

	void onEntryChanged(HistoryItem item);
}
