package com.galvitor.talent.compat.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Sets up the platform action bar (API 11 and later): background, title, and the home button that
 * opens the menu.
 */
public class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * A null actionBar means the activity's own.
     */
    public static void setup(ActionBar actionBar, Activity activity, Drawable background, int titleResId) {
        ActionBar bar = actionBar != null ? actionBar : activity.getActionBar();
        bar.setBackgroundDrawable(background);
        bar.setTitle(titleResId);
        bar.setDisplayHomeAsUpEnabled(true);
    }

}
