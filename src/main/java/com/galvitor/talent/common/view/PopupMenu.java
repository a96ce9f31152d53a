/*
 * Puts a white list view inside a focusable popup window. setItems fills the list through a
 * one-line ArrayAdapter, and showAsDropDown places it below the anchor. A tapped row closes the
 * window and then passes its position to the listener.
 */
package com.galvitor.talent.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A drop-down list of text items shown under an anchor view; a pick closes it and is reported by
 * index.
 */
public class PopupMenu implements AdapterView.OnItemClickListener {

	public static abstract class OnItemSelectedListener {
		public abstract void onItemSelected(int index);
	}

	/**
	 * The menu width in density-independent pixels.
	 */
	private static final int WIDTH_DP = 160;

	private final Context context;
	private final ListView listView;
	private final PopupWindow window;
	private OnItemSelectedListener listener;

	public PopupMenu(Context context) {
		this.context = context;
		listView = new ListView(context);
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setOnItemClickListener(this);
		// The width is scaled to pixels, so at density 2.0 the menu is 320 px wide; the height
		// wraps the rows.
		window = new PopupWindow(listView,
				(int) (WIDTH_DP * context.getResources().getDisplayMetrics().density),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the menu close it.
		window.setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setItems(String[] items) {
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, items));
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void showAsDropDown(View anchor) {
		window.showAsDropDown(anchor);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The menu is dismissed first so it is gone before the listener runs; with no listener
		// set, a tap only closes it.
		window.dismiss();
		if (listener != null) {
			listener.onItemSelected(position);
		}
	}
}
