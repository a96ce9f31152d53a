package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * The board button of history mode: back to the keypad.
 */
class ShowHistoryClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	ShowHistoryClickListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showInputPanel();
	}

}
