package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Converts the current value from the source to the destination unit and puts it into the input.
 */
class UnitConfirmListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	UnitConfirmListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.convertInput(fragment.unitConvertWheel::convert);
	}

}
