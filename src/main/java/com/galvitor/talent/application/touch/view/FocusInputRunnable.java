/*
 * Runnable that asks resultEdit for focus when it runs, reading the field from the fragment at
 * that time.
 */
package com.galvitor.talent.application.touch.view;

/**
 * The input takes the focus again.
 */
class FocusInputRunnable implements Runnable
{

	final TouchCalcFragment fragment;

	FocusInputRunnable(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.resultEdit.requestFocus();
	}

}
