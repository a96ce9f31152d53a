/*
 * A click listener made for one menu cell that pairs the adapter with that cell's item.
 */
package com.galvitor.talent.application.dashboard.view.adapter;

import android.view.View;

import com.galvitor.talent.common.view.adapter.DashBoardItem;

/**
 * Reports a tapped cell's item to the adapter's item listener.
 */
class MenuItemClickListener implements View.OnClickListener {

    final MenuAdapter adapter;
    final DashBoardItem menuItem;

    MenuItemClickListener(MenuAdapter adapter, DashBoardItem menuItem) {
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener is read at tap time, so one set after binding still gets the tap;
        // with none set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(menuItem);
        }
    }

}
