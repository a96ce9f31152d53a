package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stands in for SlidingMenu of the sliding-menu UI library: a view laid over the activity's window
 * that holds the menu (the behind view), hidden while the content shows. It has no swipe, so
 * nothing here opens the menu and the opened listener is only kept.
 */
public class SlidingMenu extends FrameLayout {

	public interface b_2 {
		void a();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	private b_2 allOpenedListener;
	private OnClosedListener closedListener;
	private OnOpenedListener openedListener;
	private boolean hostResumed;
	private boolean allOpenedPending;

	// The listener swaps fragments, which support-v4 refuses while the host is stopped: it runs
	// only while the host is resumed.
	private final Runnable allOpenedTask = () -> {
		if (hostResumed && allOpenedPending) {
			allOpenedPending = false;
			if (allOpenedListener != null) {
				allOpenedListener.a();
			}
		}
	};

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void attachToActivity(Activity activity) {
		((ViewGroup) activity.getWindow().getDecorView()).addView(this,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		removeAllViews();
		addView(view);
	}

	public void setSlidingEnabled(boolean enabled) {
		// No swipe here: nothing to turn on or off.
	}

	public void setTouchModeAbove(int mode) {
		// No swipe here: no touch area to set.
	}

	/** Shows the content, then runs the all-opened listener (at once if resumed, else on resume). */
	public void d() {
		setVisibility(GONE);
		if (closedListener != null) {
			closedListener.onClosed();
		}
		allOpenedPending = true;
		post(allOpenedTask);
	}

	/** Told by the host activity on resume and pause. */
	public void setHostResumed(boolean resumed) {
		hostResumed = resumed;
		if (resumed) {
			post(allOpenedTask);
		}
	}

	public void setOnAllOpenedListener(b_2 listener) {
		allOpenedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}
}
