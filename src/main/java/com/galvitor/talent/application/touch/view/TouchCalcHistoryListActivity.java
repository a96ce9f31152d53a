/*
 * Lists every stored history entry through a sticky-header adapter and lets the user drop an
 * entry's description. A delete request first asks for confirmation in a dialog. Only on
 * confirmation are the in-memory item and the repository changed, after which the list is redrawn.
 */
package com.galvitor.talent.application.touch.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.galvitor.talent.application.touch.view.adapter.HistoryListAdapter;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.c.CommonInputDialog;
import com.calculator.app.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The whole history, newest first, under one header a day. A removed description is stored at
 * once, and the result is RESULT_OK so the calculator reloads its inline history.
 */
public class TouchCalcHistoryListActivity extends FragmentActivity implements HistoryListAdapter.OnItemDeleteListener
{
	private List<HistoryItem> historyItems;
	private HistoryListAdapter historyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch_calc_history_list_activity);
		setTitle(R.string.touch_calc_history_title);
		// The adapter is handed this same list, so a change made to one of its items shows once
		// notifyDataSetChanged runs.
		historyItems = HistoryRepository.getInstance().getAll();
		historyAdapter = new HistoryListAdapter(this, historyItems, this);
		((StickyListHeadersListView) findViewById(R.id.touch_calc_history_list)).setAdapter(historyAdapter);
	}

	@Override
	public void onItemDelete(int position)
	{
		// Captured as final so that the dialog listener, which runs later, acts on the row chosen
		// now and not on whatever the position means by then.
		final HistoryItem item = historyItems.get(position);
		CommonInputDialog dialog = new CommonInputDialog();
		// Content mode: the right button (confirm) reports RESULT_NEUTRAL, the left one cancels.
		dialog.configureWithMode(R.string.touch_calc_delete_desc_dialog_title,
				getString(R.string.touch_calc_delete_desc_dialog_content), 0,
				new int[] { R.string.common_btn_cancel, R.string.common_btn_confirm },
				new CommonInputDialog.InputConfirmListener()
				{
					@Override
					public void onInputConfirmed(DialogFragment dialog, String text, int result)
					{
						if (result == CommonInputDialog.RESULT_NEUTRAL)
						{
							// Clearing the in-memory item as well as the stored one keeps the list
							// in step with storage without reloading it.
							item.setDescription(null);
							HistoryRepository.getInstance().removeDescription(item.getId());
							historyAdapter.notifyDataSetChanged();
							setResult(RESULT_OK);
						}
						// The dialog closes on either button; a cancel leaves the item, the
						// repository and the activity result untouched.
						dialog.dismiss();
					}
				}, 0, CommonInputDialog.MODE_CONTENT);
		dialog.show(getSupportFragmentManager(), "delete_eval_description");
	}
}
