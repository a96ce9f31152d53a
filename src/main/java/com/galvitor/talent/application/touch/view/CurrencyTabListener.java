/*
 * Click listener that hands the tap to the fragment's showCurrencyPage; the fragment is its only
 * state.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Shows the currency page.
 */
class CurrencyTabListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	CurrencyTabListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.showCurrencyPage();
	}

}
