/*
 * Popup action for one history entry that is also the input dialog's confirm listener. onClick
 * closes the popup and opens the dialog with itself as listener, and onInputConfirmed stores the
 * text.
 */
package com.galvitor.talent.application.touch.view;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.galvitor.talent.base.callback.EntryActionCallback;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;
import com.galvitor.talent.common.util.StringUtil;
import com.wuxyaokq.bxg.R;

/**
 * The popup's add/edit description: closes the popup and asks for the text; on confirm the
 * description is stored and its row redrawn.
 */
class AddDescClickListener implements View.OnClickListener, CommonInputDialog.InputConfirmListener
{

	final TouchCalcFragment fragment;
	final HistoryItem item;
	final EntryActionCallback callback;

	AddDescClickListener(final TouchCalcFragment fragment,
			final HistoryItem item, final EntryActionCallback callback)
	{
		this.fragment = fragment;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void onClick(View v)
	{
		// The entry popup is closed first so the dialog is not shown over it.
		fragment.floatView.dismiss();
		CommonInputDialog dialog = new CommonInputDialog();
		// Input mode: the left button (confirm) reports RESULT_CONFIRM.
		int title = StringUtil.isEmpty(item.getDescription()) ? R.string.add_desc : R.string.edit_desc;
		// An empty description gives the add title and any other gives the edit title; the current
		// description fills the field, so "rent" opens as edit with "rent" in it.
		dialog.configureWithMode(title, item.getDescription(), R.string.touch_calc_desc_hint,
				new int[] { R.string.common_btn_confirm, R.string.common_btn_cancel }, this, 0,
				CommonInputDialog.MODE_INPUT);
		dialog.show(fragment.getFragmentManager(), "add_eval_description");
	}

	@Override
	public void onInputConfirmed(DialogFragment dialog, String text, int result)
	{
		if (result == CommonInputDialog.RESULT_CONFIRM)
		{
			// The in-memory entry is updated before storage and redraw, so the callback draws the
			// new text.
			item.setDescription(text);
			HistoryRepository.getInstance().updateDescription(item.getId(), text);
			callback.onEntryChanged(item);
		}
		// The dialog is dismissed for any result, cancel included.
		dialog.dismiss();
	}

}
