/*
 * Shows a list of strings, each row using the platform's one-line list item layout with its string
 * as the text.
 */
package com.galvitor.talent.common.c.a;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** One line of text per string. */
public class StringListAdapter extends ArrayAdapter<String> {

	public StringListAdapter(Context context, List<String> items) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

}
