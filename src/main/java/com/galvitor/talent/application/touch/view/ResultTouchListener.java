package com.galvitor.talent.application.touch.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches of the result line, the header and the history rows to gestureDetector.
 */
class ResultTouchListener implements View.OnTouchListener
{

	final TouchCalcFragment fragment;

	ResultTouchListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return fragment.gestureDetector.onTouchEvent(event);
	}

}
