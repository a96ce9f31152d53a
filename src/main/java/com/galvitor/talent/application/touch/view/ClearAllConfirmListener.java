package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;

import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;

/**
 * On confirm, clears the whole history; the recent list and the inline history follow.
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
			HistoryRepository.b().deleteAll();
			TouchInputManager.getInstance().h().clear();
			fragment.reloadHistoryViews();
		}
		dialog.dismiss();
	}

}
