/*
 * Hosts a DashBoardMenuFragment in an activity of its own that slides in from the left when it is
 * created and plays the mirrored slide when the user backs out.
 */
package com.galvitor.talent.application.dashboard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvitor.talent.common.activity.BaseFragmentActivity;
import com.wuxyaokq.bxg.R;

public class DashBoardMenuActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.activity_slide_in_from_left, R.anim.activity_slide_out_from_right);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new DashBoardMenuFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // BackClickListener and DashBoardMenuFragment use this same animation pair when they
        // finish a host that is not a DashBoardActivity, so every exit from this screen looks
        // alike.
        overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_from_left);
    }
}
