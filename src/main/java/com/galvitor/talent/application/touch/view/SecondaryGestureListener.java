package com.galvitor.talent.application.touch.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Gestures on the input, which gets no touch of its own: a tap puts the cursor where it is, a
 * long press opens the input's copy and paste actions.
 */
class SecondaryGestureListener extends GestureDetector.SimpleOnGestureListener
{

	final TouchCalcFragment fragment;

	SecondaryGestureListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * A touch on the input makes it again the field that keys and selection actions work on.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		fragment.currentInput = fragment.resultEdit;
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		EditText input = fragment.resultEdit;
		input.requestFocus();
		input.setSelection(input.getOffsetForPosition(e.getX(), e.getY()));
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		fragment.resultEdit.startActionMode(fragment.resultEdit.getCustomSelectionActionModeCallback());
	}

}
