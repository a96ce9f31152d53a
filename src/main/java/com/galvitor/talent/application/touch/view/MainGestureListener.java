package com.galvitor.talent.application.touch.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gestures on the result line, the header and the history rows: a touch there gives the input back
 * its focus; the touch stays with the view (row taps, list scrolling).
 */
class MainGestureListener extends GestureDetector.SimpleOnGestureListener
{

	final TouchCalcFragment fragment;

	MainGestureListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		fragment.resultEdit.requestFocus();
		return false;
	}

}
