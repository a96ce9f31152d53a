package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Refreshes the exchange rates from the rate server.
 */
class RefreshClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	RefreshClickListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.refreshRates();
	}

}
