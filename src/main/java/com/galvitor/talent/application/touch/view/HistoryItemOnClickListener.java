/*
 * Click listener for one inline history row that holds the row's view, its entry and the
 * description views a later redraw needs.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;
import android.widget.TextView;

import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * An inline history row: shows the entry's popup; the row's delete-description listener
 * redraws the row after an action.
 */
class HistoryItemOnClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;
	final View itemView;
	final HistoryItem item;
	final TextView deleteDescView;
	final TextView descView;
	final View dividerView;

	HistoryItemOnClickListener(final TouchCalcFragment fragment, final View itemView, final HistoryItem item,
			final TextView deleteDescView, final TextView descView, final View dividerView)
	{
		this.fragment = fragment;
		this.itemView = itemView;
		this.item = item;
		this.deleteDescView = deleteDescView;
		this.descView = descView;
		this.dividerView = dividerView;
	}

	@Override
	public void onClick(View v)
	{
		// The popup is anchored to the row view rather than the clicked view, and a fresh
		// DeleteDescClickListener is its callback, so an add, edit or delete redraws this row's
		// description views.
		fragment.showEntryPopup(itemView, item,
				new DeleteDescClickListener(fragment, item, deleteDescView, descView, dividerView));
	}

}
