/*
 * Menu-item action that, on its first run app-wide, sets the item-visited flag and clears the
 * item's new badge; it then always rebuilds the activity's action bar. ItemFlagListener checks
 * this same flag, so only the first of the two to run clears its badge.
 */
package com.galvitor.talent.application.dashboard.view;

import com.galvitor.talent.common.config.AppFlags;
import com.galvitor.talent.common.view.adapter.DashBoardItem;

class GuideFlagListener implements DashBoardItem.MenuItemActionListener {

    final DashBoardActivity activity;
    final DashBoardItem menuItem;

    GuideFlagListener(final DashBoardActivity activity, final DashBoardItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onAction() {
        if (!AppFlags.isItemVisited()) {
            AppFlags.setItemVisited(true);
            menuItem.setShowNew(false);
        }
        activity.setupActionBar();
    }
}
