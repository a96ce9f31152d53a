package com.galvitor.talent.application.touch.view;

import android.view.View;

import com.galvitor.talent.calc.touch.CalcManager;

/**
 * The key feedback of the pressed key, off the UI thread.
 */
class ButtonClickTask implements Runnable
{

	final TouchCalcFragment fragment;
	final View v;

	ButtonClickTask(final TouchCalcFragment fragment, final View v)
	{
		this.fragment = fragment;
		this.v = v;
	}

	@Override
	public void run()
	{
		CalcManager.getInstance().playKeySound(v.getContext(), v.getId());
	}

}
