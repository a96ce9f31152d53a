package com.galvitor.talent.application.dashboard.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Tells the switched-in fragment that the menu now covers it.
 */
class SlideOpenedListener implements SlidingMenu.OnOpenedListener {

    final FragmentSwitchCallback callback;

    SlideOpenedListener(final FragmentSwitchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onOpened() {
        callback.fragment.onMenuOpened();
    }

}
