package com.galvitor.talent.application.touch.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Gestures on the result line, the header and the history rows: a touch there gives the input back
 * its focus; the touch stays with the view (list scrolling). On a row's "expression=result" a tap
 * opens the row's popup, and a long press makes it the field that the selection actions work on.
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

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		EditText row = ((ResultTouchListener) fragment.resultTouchListener).row;
		if (row != null)
			((View) row.getParent()).performClick();
		return row != null;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		EditText row = ((ResultTouchListener) fragment.resultTouchListener).row;
		if (row != null)
		{
			fragment.currentInput = row;
			row.setSelection(row.getOffsetForPosition(e.getX(), e.getY()));
			row.startActionMode(fragment.resultEdit.getCustomSelectionActionModeCallback());
		}
	}

}
