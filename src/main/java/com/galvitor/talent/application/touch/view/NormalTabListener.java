/*
 * Switches the fragment to its normal keypad page when this tab is clicked, leaving the work to
 * showNormalPage.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Shows the normal keypad page.
 */
class NormalTabListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	NormalTabListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showNormalPage();
	}

}
