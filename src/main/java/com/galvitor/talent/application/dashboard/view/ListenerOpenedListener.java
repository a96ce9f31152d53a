package com.galvitor.talent.application.dashboard.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Tells the current fragment that the menu now covers it.
 */
class ListenerOpenedListener implements SlidingMenu.OnOpenedListener {

    final FragmentListenerTask task;

    ListenerOpenedListener(final FragmentListenerTask task) {
        this.task = task;
    }

    @Override
    public void onOpened() {
        task.task.fragment.onMenuOpened();
    }

}
