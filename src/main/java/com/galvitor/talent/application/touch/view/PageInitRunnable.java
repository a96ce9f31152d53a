package com.galvitor.talent.application.touch.view;

/**
 * Shows the page asked for before the pager was attached.
 */
class PageInitRunnable implements Runnable
{

	final TouchCalcFragment fragment;

	PageInitRunnable(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.viewPager.setCurrentItem(fragment.pendingPage, false);
	}

}
