/*
 * Wheel listener that rewrites the rate label each time the picked pair changes; only the label is
 * touched.
 */
package com.galvitor.talent.application.touch.view;

import android.widget.TextView;

import com.galvitor.talent.calc.CalcCharUtils;
import com.galvitor.talent.calc.touch.model.CurrencyItem;
import com.galvitor.talent.common.view.wheel.CurrencyConvertWheelView;

/**
 * Shows the rate of the picked currencies.
 */
class CurrencyChangeListener implements CurrencyConvertWheelView.OnCurrencyChangeListener
{

	final TouchCalcFragment fragment;
	final TextView ratesText;

	CurrencyChangeListener(final TouchCalcFragment fragment, final TextView ratesText)
	{
		this.fragment = fragment;
		this.ratesText = ratesText;
	}

	@Override
	public void onCurrencyChange(CurrencyItem src, CurrencyItem dest, double roe)
	{
		// The label reads the source name, " = ", the rate through CalcCharUtils.format, then the
		// destination name with no space before it.
		ratesText.setText(src.getZhName() + " = " + CalcCharUtils.format(roe) + dest.getZhName());
	}

}
