package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;

import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;

/**
 * On confirm, clears the whole history; the inline history and, while it shows, the history panel
 * follow.
 */
class ClearAllConfirmListener implements CommonInputDialog.InputConfirmListener
{

	final TouchCalcFragment fragment;

	ClearAllConfirmListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onInputConfirmed(DialogFragment dialog, String text, int result)
	{
		// Content mode: the right button (confirm) reports RESULT_NEUTRAL.
		if (result == CommonInputDialog.RESULT_NEUTRAL)
		{
			HistoryRepository.getInstance().deleteAll();
			fragment.reloadHistoryAfterClear();
		}
		dialog.dismiss();
	}

}
