package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Converts the current value from the source to the destination currency and puts it into the
 * input.
 */
class CurrencyConfirmClickListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	CurrencyConfirmClickListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.convertInput(fragment.currencyConvertWheel::convert);
	}

}
