/*
 * Lists strings under a title in a dialog fragment and reports the tapped row's position to a
 * listener. setup must be called before the dialog is shown, because initViews reads the title and
 * items when the view is built. A tap does not dismiss the dialog.
 */
package com.galvitor.talent.common.c;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.galvitor.talent.common.c.a.StringListAdapter;
import com.calculator.app.R;

import java.util.List;

public class CommonListDialog extends DialogFragment {
	public interface ListItemListener {
		public void onItemSelected(DialogFragment dialog, int index);
	}

	private ListItemListener listener;
	private TextView titleView;
	private String title;
	private ListView listView;
	private StringListAdapter adapter;
	private List<String> items;
	private View rootView;

	public CommonListDialog() {
	}

	public void setup(String title, List<String> items,
			ListItemListener listener) {
		this.title = title;
		this.items = items;
		setListener(listener);
	}

	/**
	 * Can be called separately to replace the listener; a null listener makes taps do nothing.
	 */
	public void setListener(ListItemListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applied in onCreate so the dialog is built without a title bar and with the shared
		// dialog theme.
		setStyle(STYLE_NO_TITLE, R.style.common_dialog_style);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.common_list_dialog_layout,
				container);
		initViews(inflater);
		return rootView;
	}

	/**
	 * 初始化视图
	 * 
	 * @param inflater
	 */
	private void initViews(LayoutInflater inflater) {
		titleView = (TextView) rootView
				.findViewById(R.id.common_list_dialog_title);
		titleView.setText(title);
		listView = (ListView) rootView
				.findViewById(R.id.common_list_dialog_list_view);
		// getActivity() supplies the context for the adapter.
		adapter = new StringListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// No header rows are added, so position is the index into the items list passed to
				// setup.
				notifyItemSelected(position);

			}
		});

	}

	private void notifyItemSelected(int index) {
		if (listener != null) {
			listener.onItemSelected(CommonListDialog.this, index);
		}
	}
}
