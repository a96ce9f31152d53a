/*
 * A menu item action that switches the dashboard content to the item's fragment and then asks that
 * same fragment for its unit page.
 */
package com.galvitor.talent.application.dashboard.view;

import com.galvitor.talent.application.touch.view.TouchCalcFragment;
import com.galvitor.talent.common.view.adapter.DashBoardItem;

/**
 * Brings the touch calculator back as the content and shows the unit page.
 */
class UnitItemClickListener implements DashBoardItem.MenuItemActionListener {

    final DashBoardActivity activity;
    final DashBoardItem menuItem;

    UnitItemClickListener(final DashBoardActivity activity, final DashBoardItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onAction() {
        // Switching comes first so the page change acts on the fragment now shown; the cast below
        // needs this item's fragment to be a TouchCalcFragment.
        activity.switchFragment(menuItem.getFragment(), menuItem.getTag());
        ((TouchCalcFragment) menuItem.getFragment()).showUnitPage();
    }
}
