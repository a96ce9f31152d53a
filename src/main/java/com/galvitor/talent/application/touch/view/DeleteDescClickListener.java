/*
 * Listener built for each inline row that holds the row's delete button, description and divider.
 * onClick opens the confirm dialog with itself as callback, and onEntryChanged redraws those three
 * views from the entry it is given.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;
import android.widget.TextView;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.util.StringUtil;

/**
 * An inline row's delete-description button: asks before the description goes. Also the row's
 * callback: it redraws the description part as createHistoryItemView draws it.
 */
class DeleteDescClickListener implements View.OnClickListener, EntryActionCallback
{

	final TouchCalcFragment fragment;
	final HistoryItem item;
	final TextView deleteDescView;
	final TextView descView;
	final View dividerView;

	DeleteDescClickListener(final TouchCalcFragment fragment, final HistoryItem item,
			final TextView deleteDescView, final TextView descView, final View dividerView)
	{
		this.fragment = fragment;
		this.item = item;
		this.deleteDescView = deleteDescView;
		this.descView = descView;
		this.dividerView = dividerView;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showDeleteDescDialog(item, this);
	}

	@Override
	public void onEntryChanged(HistoryItem entry)
	{
		// The three views show or hide together: they are hidden when StringUtil.isEmpty reports
		// the description empty, and shown otherwise.
		int visibility = StringUtil.isEmpty(entry.getDescription()) ? View.GONE : View.VISIBLE;
		deleteDescView.setVisibility(visibility);
		descView.setVisibility(visibility);
		dividerView.setVisibility(visibility);
		descView.setText(entry.getDescription());
		// Attached again so the redrawn row's delete button keeps opening the dialog for this
		// entry.
		deleteDescView.setOnClickListener(this);
	}

}
