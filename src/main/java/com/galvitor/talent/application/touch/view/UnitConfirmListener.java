package com.galvitor.talent.application.touch.view;

import android.view.View;

import com.galvitor.talent.calc.CalcCharUtils;
import com.galvitor.talent.calc.touch.model.EvalResult;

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
		// The input as it is now is evaluated; an invalid one is left as it is.
		fragment.processButton(View.NO_ID);
		EvalResult result = fragment.lastEvalResult;
		if (!result.a())
			return;
		String value = CalcCharUtils.b(fragment.unitConvertWheel.convert(Double.parseDouble(result.b())));
		fragment.currentInput.setText(value);
		fragment.currentInput.setSelection(value.length());
		fragment.processButton(View.NO_ID);
	}

}
