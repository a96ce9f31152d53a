/*
 * A menu item action that holds the dashboard activity and one item; onAction hands the item's
 * fragment and tag to switchFragment.
 */
package com.galvitor.talent.application.dashboard.view;

import com.galvitor.talent.common.view.adapter.DashBoardItem;

/**
 * Shows the item's calculator as the dashboard's content.
 */
class CalcItemClickListener implements DashBoardItem.MenuItemActionListener {

    final DashBoardActivity activity;
    final DashBoardItem menuItem;

    CalcItemClickListener(final DashBoardActivity activity, final DashBoardItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onAction() {
        // Fragment and tag are read when the action runs, not when the listener is made.
        activity.switchFragment(menuItem.getFragment(), menuItem.getTag());
    }
}
