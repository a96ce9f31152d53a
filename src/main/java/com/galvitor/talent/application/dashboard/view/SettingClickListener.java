/*
 * Opens SettingActivity from the menu fragment and, on the first click, records that the settings
 * screen has been visited.
 */
package com.galvitor.talent.application.dashboard.view;

import android.content.Intent;
import android.view.View;

import com.galvitor.talent.application.setting.view.SettingActivity;
import com.galvitor.talent.common.config.AppFlags;

class SettingClickListener implements View.OnClickListener {

    final DashBoardMenuFragment fragment;

    SettingClickListener(final DashBoardMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is set only while it is unset, so it stays true after the first click; later
        // clicks just start the activity.
        if (!AppFlags.isSettingVisited()) {
            AppFlags.setSettingVisited(true);
        }
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }

}
