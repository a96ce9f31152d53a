/*
 * Wraps a PopupWindow around a view inflated from a layout resource. Callers fill the view through
 * getContentView, show it at absolute window coordinates, and then dismiss it or react to it
 * closing.
 */
package com.galvitor.talent.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A floating view made from a layout, shown at a screen position; a touch outside closes it.
 */
public class FloatPopupView {

	private final View contentView;
	private final PopupWindow window;

	public FloatPopupView(Context context, int layoutResId) {
		// It is inflated without a parent because the popup window becomes its container.
		contentView = LayoutInflater.from(context).inflate(layoutResId, null);
		window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Together with the focusable flag above, a transparent background lets a touch outside
		// the popup dismiss it.
		window.setBackgroundDrawable(new ColorDrawable(0));
	}

	public View getContentView() {
		return contentView;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		window.setOnDismissListener(listener);
	}

	public void showAtLocation(View anchor, int x, int y) {
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	public void dismiss() {
		window.dismiss();
	}
}
