/*
 * Menu selection handler for the clear menu that maps the picked index to a call on the fragment.
 */
package com.galvitor.talent.application.touch.view;

import com.galvitor.talent.common.view.PopupMenu;

/**
 * The clear menu: view the history, clear today, clear all.
 */
class ClearMenuListener extends PopupMenu.OnItemSelectedListener
{

	final TouchCalcFragment fragment;

	ClearMenuListener(final TouchCalcFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int index)
	{
		// Indexes 0, 1 and 2 follow the menu's item order; any other index does nothing.
		switch (index)
		{
			case 0:
				fragment.openHistoryScreen();
				break;
			case 1:
				fragment.showClearTodayDialog();
				break;
			case 2:
				fragment.showClearAllDialog();
				break;
		}
	}

}
