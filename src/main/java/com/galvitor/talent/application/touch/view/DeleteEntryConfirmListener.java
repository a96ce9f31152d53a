/*
 * Confirm listener for deleting one entry's description, given the entry and the callback that
 * redraws its row.
 */
package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;

/**
 * On confirm, removes the entry's description, stores it and has its row redrawn.
 */
class DeleteEntryConfirmListener implements CommonInputDialog.InputConfirmListener
{

	final TouchCalcFragment fragment;
	final HistoryItem item;
	final EntryActionCallback callback;

	DeleteEntryConfirmListener(final TouchCalcFragment fragment,
			final HistoryItem item, final EntryActionCallback callback)
	{
		this.fragment = fragment;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void onInputConfirmed(DialogFragment dialog, String text, int result)
	{
		// Content mode: the right button (confirm) reports RESULT_NEUTRAL.
		if (result == CommonInputDialog.RESULT_NEUTRAL)
		{
			// The in-memory entry is cleared before storage and redraw, so the callback draws the
			// entry without a description.
			item.setDescription(null);
			HistoryRepository.getInstance().removeDescription(item.getId());
			callback.onEntryChanged(item);
		}
		// The dialog is dismissed for any result, so a cancel closes it too.
		dialog.dismiss();
	}

}
