/*
 * Menu-item action that clears the item's new badge the first time the touch calculator is opened.
 * It then rebuilds the action bar, switches the dashboard content to the item's fragment, and
 * moves that fragment to its currency page.
 */
package com.galvitor.talent.application.dashboard.view;

import com.galvitor.talent.application.touch.view.TouchCalcFragment;
import com.galvitor.talent.common.config.AppFlags;
import com.galvitor.talent.common.view.adapter.DashBoardItem;

class TouchCalcActionListener implements DashBoardItem.MenuItemActionListener {

    final DashBoardActivity activity;
    final DashBoardItem menuItem;

    TouchCalcActionListener(final DashBoardActivity activity, final DashBoardItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onAction() {
        if (!AppFlags.isTouchCalcVisited()) {
            AppFlags.setTouchCalcVisited(true);
            menuItem.setShowNew(false);
        }
        activity.setupActionBar();
        // The item's fragment must be a TouchCalcFragment, because it is cast right after this
        // switch; the page change acts on the same instance that was passed to switchFragment.
        activity.switchFragment(menuItem.getFragment(), menuItem.getTag());
        ((TouchCalcFragment) menuItem.getFragment()).showCurrencyPage();
    }
}
