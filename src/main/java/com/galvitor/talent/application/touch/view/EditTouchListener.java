package com.galvitor.talent.application.touch.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the input's touches to consumingDetector, which takes them all: the input's own touch
 * handling (and with it the system keyboard) never starts.
 */
class EditTouchListener implements View.OnTouchListener
{

	final TouchCalcFragment fragment;

	EditTouchListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return fragment.consumingDetector.onTouchEvent(event);
	}

}
