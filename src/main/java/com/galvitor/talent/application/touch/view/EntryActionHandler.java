package com.galvitor.talent.application.touch.view;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * The full history list: after an action on an entry the list and the inline history are drawn
 * again.
 */
class EntryActionHandler implements EntryActionCallback
{

	final TouchCalcFragment fragment;

	EntryActionHandler(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onEntryChanged(HistoryItem item)
	{
		fragment.historyAdapter.notifyDataSetChanged();
		fragment.reloadHistoryViews();
	}

}
