package com.galvitor.talent.application.dashboard.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Tells the switched-in fragment that it shows again now the menu has closed.
 */
class SlideClosedListener implements SlidingMenu.OnClosedListener {

    final FragmentSwitchCallback callback;

    SlideClosedListener(final FragmentSwitchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClosed() {
        callback.fragment.onMenuClosed();
    }

}
