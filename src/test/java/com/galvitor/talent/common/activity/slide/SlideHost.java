/*
 * Commits the fragment into android.R.id.content and idles the main looper, so the fragment's view
 * exists before it is stored. The click helper and the text and visibility getters all search only
 * that view.
 */
package com.galvitor.talent.common.activity.slide;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Hosts a fragment as a BaseSlideActivity's content; clicks its keys through the activity. */
public final class SlideHost {

	public final BaseSlideActivity activity = Robolectric.buildActivity(BaseSlideActivity.class).setup().get();
	private final View view;

	public SlideHost(Fragment fragment) {
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		shadowOf(Looper.getMainLooper()).idle();
		view = fragment.getView();
	}

	/** Clicks the keys with these labels, given space apart. */
	public void click(String labels) {
		for (String label : labels.split(" ")) {
			ArrayList<View> found = new ArrayList<>();
			view.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
			// findViewsWithText matches loosely, by case-insensitive containment and on any view
			// type, so the filter keeps only a Button whose whole label is equal; a missing key
			// fails the test with an AssertionError.
			View key = found.stream().filter(v -> v instanceof Button && ((Button) v).getText().toString().equals(label))
					.findFirst().orElseThrow(() -> new AssertionError("no key " + label));
			activity.onClick(key);
		}
	}

	public String text(int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public int visibility(int id) {
		return view.findViewById(id).getVisibility();
	}
}
