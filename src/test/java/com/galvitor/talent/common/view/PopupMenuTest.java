/*
 * Checks that PopupMenu, shown as a drop-down under the activity content, passes the clicked
 * item's index to its listener and dismisses itself.
 */
package com.galvitor.talent.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

	private int picked;

	@Test
	public void reportsPickedIndexAndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PopupMenu menu = new PopupMenu(activity);
		menu.setItems(new String[] { "a", "b", "c" });
		menu.setOnItemSelectedListener(new PopupMenu.OnItemSelectedListener() {
			public void onItemSelected(int index) {
				picked = index;
			}
		});
		menu.showAsDropDown(activity.findViewById(android.R.id.content));
		// The popup is reached through Robolectric's record of the latest PopupWindow, whose
		// content view is the item list.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) window.getContentView()).performItemClick(null, 2, 2);
		// A click at position 2 reports index 2, the item "c", and the window is no longer
		// showing.
		assertEquals(2, picked);
		assertFalse(window.isShowing());
	}
}
