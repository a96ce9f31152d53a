package com.galvitor.talent.application.touch.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The input keeps the system keyboard away when it takes the focus.
 */
class FocusChangeListener implements View.OnFocusChangeListener
{

	final TouchCalcFragment fragment;

	FocusChangeListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
			((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

}
