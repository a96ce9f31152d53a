/*
 * Switches the fragment to its unit conversion page when this tab is clicked, leaving the page
 * change to showUnitPage.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Shows the unit page.
 */
class UnitTabListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	UnitTabListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showUnitPage();
	}

}
