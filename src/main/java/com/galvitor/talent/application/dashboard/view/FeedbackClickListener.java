/*
 * A click listener bound to the dashboard's menu fragment; each click builds a new
 * com.umeng.fb.a_2 from the fragment's current activity and calls f on it.
 */
package com.galvitor.talent.application.dashboard.view;

import android.view.View;

/**
 * Opens the feedback conversation of the feedback service.
 */
class FeedbackClickListener implements View.OnClickListener {

    final DashBoardMenuFragment fragment;

    FeedbackClickListener(final DashBoardMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new com.umeng.fb.a_2(fragment.getActivity()).f();
    }

}
