package com.galvitor.talent.application.touch.view;

import android.view.View;
import android.widget.AdapterView;

import com.galvitor.talent.calc.touch.model.HistoryItem;

/**
 * A tap on an entry of the full history list shows the entry's popup, as on an inline row; the
 * list's header (the input with the inline history) is no entry.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener
{

	final TouchCalcFragment fragment;

	HistoryItemClickListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Object item = parent.getItemAtPosition(position);
		if (item instanceof HistoryItem)
			fragment.showEntryPopup(view, (HistoryItem) item, new EntryActionHandler(fragment));
	}

}
