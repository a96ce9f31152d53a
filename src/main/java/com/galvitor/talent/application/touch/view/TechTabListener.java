/*
 * Jumps the fragment's pager straight to the tech keypad page when this tab is clicked.
 */
package com.galvitor.talent.application.touch.view;

import android.view.View;

/**
 * Shows the tech keypad page.
 */
class TechTabListener implements View.OnClickListener
{

	final TouchCalcFragment fragment;

	TechTabListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		// Passing false skips the page-scroll animation.
		fragment.viewPager.setCurrentItem(TouchCalcFragment.PAGE_TECH, false);
	}

}
