/*
 * Click listener that hands the tap to the fragment's showHistoryPanel; the fragment is its only
 * state.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Hides the keypad: the full history shows.
 */
class KeyboardHideListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	KeyboardHideListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showHistoryPanel();
	}

}
