/*
 * Popup delete action for one history entry that keeps the entry and the callback that redraws its
 * row.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * The popup's delete: closes the popup and asks before the description goes.
 */
class DeleteClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;
	final HistoryItem item;
	final EntryActionCallback callback;

	DeleteClickListener(final TouchCalcFragment fragment,
			final HistoryItem item, final EntryActionCallback callback)
	{
		this.fragment = fragment;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// The popup closes before the confirm dialog opens; entry and callback are passed on so a
		// confirm redraws the right row.
		fragment.floatView.dismiss();
		fragment.showDeleteDescDialog(item, callback);
	}

}
