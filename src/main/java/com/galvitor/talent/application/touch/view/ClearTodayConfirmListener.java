package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;

import com.galvitor.talent.application.touch.TouchInputManager;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;

import java.util.List;

/**
 * On confirm, clears the history of today; the recent list and the inline history follow.
 */
class ClearTodayConfirmListener implements CommonInputDialog.InputConfirmListener
{

	final TouchCalcFragment fragment;

	ClearTodayConfirmListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onInputConfirmed(DialogFragment dialog, String text, int result)
	{
		// Content mode: the right button (confirm) reports RESULT_NEUTRAL.
		if (result == CommonInputDialog.RESULT_NEUTRAL)
		{
			HistoryRepository.b().deleteToday();
			List<HistoryItem> recent = TouchInputManager.getInstance().h();
			recent.clear();
			recent.addAll(HistoryRepository.b().d());
			fragment.reloadHistoryViews();
		}
		dialog.dismiss();
	}

}
