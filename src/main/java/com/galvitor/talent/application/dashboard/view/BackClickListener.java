/*
 * Handles the back button of the dashboard menu fragment. In a DashBoardActivity it asks the
 * activity to reload its fragment; in any other host it finishes the activity with a slide-right
 * transition.
 */
package com.galvitor.talent.application.dashboard.view;

import android.app.Activity;
import android.view.View;

import com.wuxyaokq.bxg.R;

class BackClickListener implements View.OnClickListener {

    final DashBoardMenuFragment fragment;

    BackClickListener(final DashBoardMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so a click then does nothing.
        if (activity != null) {
            if (activity instanceof DashBoardActivity) {
                ((DashBoardActivity) activity).reloadFragment();
            } else {
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_slide_in_from_right,
                        R.anim.activity_slide_out_from_left);
            }
        }
    }

}
