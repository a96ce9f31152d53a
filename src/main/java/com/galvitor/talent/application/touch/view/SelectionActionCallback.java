package com.galvitor.talent.application.touch.view;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.wuxyaokq.bxg.R;

/**
 * The input's text-selection actions: copy the expression or the number at the cursor, paste (all,
 * the part before "=", the part after it), copy the input to the clipboard.
 */
class SelectionActionCallback implements ActionMode.Callback
{

	/**
	 * The items in order; an item's id is its index.
	 */
	static final int[] ITEMS = { R.string.touch_calc_eval_op_copy_eval, R.string.touch_calc_copy_number,
			R.string.paste, R.string.touch_calc_paste_before_equals, R.string.touch_calc_paste_after_equals,
			R.string.touch_calc_copy_clipboard };

	final TouchCalcFragment fragment;

	SelectionActionCallback(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		menu.clear();
		for (int i = 0; i < ITEMS.length; i++)
			menu.add(Menu.NONE, i, i, ITEMS[i]);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		EditText input = fragment.currentInput;
		switch (item.getItemId())
		{
			case 0:
				fragment.copyExpression(input);
				break;
			case 1:
				fragment.copyNumber(input);
				break;
			case 2:
				fragment.pasteText(input);
				break;
			case 3:
				fragment.pasteBeforeEquals(input);
				break;
			case 4:
				fragment.pasteAfterEquals(input);
				break;
			default:
				fragment.copyToClipboard(input.getText().toString());
		}
		fragment.processButton(View.NO_ID);
		mode.finish();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
	}

}
