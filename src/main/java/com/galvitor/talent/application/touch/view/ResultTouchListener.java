package com.galvitor.talent.application.touch.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Hands the touches of the result line, the header and the history rows to gestureDetector. A
 * row's "expression=result" keeps its whole gesture, so that the detector sees it end.
 */
class ResultTouchListener implements View.OnTouchListener
{

	final TouchCalcFragment fragment;

	/**
	 * The row text that the current gesture began on; null when it began elsewhere.
	 */
	EditText row;

	ResultTouchListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			row = v instanceof EditText ? (EditText) v : null;
		return fragment.gestureDetector.onTouchEvent(event) || row != null;
	}

}
