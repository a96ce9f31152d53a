/*
 * Clears a history row's background to transparent once that row's popup window closes, so the row
 * no longer looks picked after the menu goes away.
 */
package com.galvitor.talent.application.touch.view;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Un-highlights the row when its popup closes.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener
{

	final TouchCalcFragment fragment;
	final View itemView;

	PopupDismissListener(final TouchCalcFragment fragment, final View itemView)
	{
		this.fragment = fragment;
		this.itemView = itemView;
	}

	@Override
	public void onDismiss()
	{
		itemView.setBackgroundColor(Color.TRANSPARENT);
	}

}
