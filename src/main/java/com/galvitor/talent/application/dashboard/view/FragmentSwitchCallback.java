/*
 * When its a() runs, this callback commits a replacement of the content_frame fragment and points
 * the DashBoardActivity's current tag and content fragment at the target. It then installs
 * sliding-menu close and open listeners that wrap this callback, and removes the all-opened
 * listener.
 */
package com.galvitor.talent.application.dashboard.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.galvitor.talent.common.activity.slide.BaseSlideFragment;
import com.wuxyaokq.bxg.R;

class FragmentSwitchCallback implements SlidingMenu.b_2 {

    final DashBoardActivity activity;
    final String fragmentTag;
    final BaseSlideFragment fragment;

    FragmentSwitchCallback(final DashBoardActivity activity, final String fragmentTag,
                           final BaseSlideFragment fragment) {
        this.activity = activity;
        this.fragmentTag = fragmentTag;
        this.fragment = fragment;
    }

    @Override
    public void a() {
        activity.currentTag = fragmentTag;
        // commit() only schedules the transaction, so the new fragment is not yet attached when
        // the fields below are set.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        if (fragment.getTitle() != null) {

        }
        activity.contentFragment = fragment;
        activity.getSlidingMenu().setOnClosedListener(new SlideClosedListener(this));
        activity.getSlidingMenu().setOnOpenedListener(new SlideOpenedListener(this));
        // Passing null clears whatever all-opened listener was set before, so it does not fire
        // after this switch.
        activity.getSlidingMenu().setOnAllOpenedListener(null);

    }
}
