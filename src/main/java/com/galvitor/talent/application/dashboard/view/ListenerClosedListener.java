package com.galvitor.talent.application.dashboard.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Tells the current fragment that it shows again now the menu has closed.
 */
class ListenerClosedListener implements SlidingMenu.OnClosedListener {

    final FragmentListenerTask task;

    ListenerClosedListener(final FragmentListenerTask task) {
        this.task = task;
    }

    @Override
    public void onClosed() {
        task.task.fragment.onMenuClosed();
    }

}
