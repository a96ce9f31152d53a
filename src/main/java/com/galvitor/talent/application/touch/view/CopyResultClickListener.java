package com.galvitor.talent.application.touch.view;

import android.view.View;

import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * Copies the entry's result to the clipboard and closes the popup.
 */
class CopyResultClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;
	final HistoryItem item;

	CopyResultClickListener(final TouchCalcFragment fragment, final HistoryItem item)
	{
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		fragment.copyToClipboard(item.getResult());
		fragment.floatView.dismiss();
	}

}
