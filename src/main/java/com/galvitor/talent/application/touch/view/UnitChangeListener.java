/*
 * Copies each conversion string the unit wheel reports straight into the given text view, so the
 * view always shows the wheel's latest pick.
 */
package com.galvitor.talent.application.touch.view;

import android.widget.TextView;

import com.galvitor.talent.common.view.wheel.UnitConvertWheelView;

/**
 * Shows the conversion of the picked units.
 */
class UnitChangeListener implements UnitConvertWheelView.OnUnitChangeListener
{

	final TouchCalcFragment fragment;
	final TextView ratesText;

	UnitChangeListener(final TouchCalcFragment fragment, final TextView ratesText)
	{
		this.fragment = fragment;
		this.ratesText = ratesText;
	}

	@Override
	public void onUnitChange(String convertString)
	{
		// The wheel builds the text; nothing is formatted here.
		ratesText.setText(convertString);
	}

}
