package com.galvitor.talent.application.dashboard.view;

import com.galvitor.talent.common.activity.slide.BaseSlideFragment;

/**
 * Posted work that makes the fragment current, then defers listener setup to a later post.
 */
class FragmentSwitchTask implements Runnable {

    final DashBoardActivity activity;
    final BaseSlideFragment fragment;

    FragmentSwitchTask(final DashBoardActivity activity, final BaseSlideFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void run() {
        activity.contentFragment = fragment;
        fragment.onMenuOpened();
        fragment.onMenuClosed();

        // Posting to the menu delays listener installation until after onMenuOpened() and
        // onMenuClosed() have run.
        activity.getSlidingMenu().post(new FragmentListenerTask(this));
    }
}
