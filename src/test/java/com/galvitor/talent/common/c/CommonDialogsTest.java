package com.galvitor.talent.common.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.calculator.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

	private FragmentActivity activity;
	private int selected = -1;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
	}

	private void show(DialogFragment dialog) {
		dialog.show(activity.getSupportFragmentManager(), "dialog");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listDialogShowsItemsAndReportsTappedIndex() {
		CommonListDialog dialog = new CommonListDialog();
		dialog.setup("选择", Arrays.asList("甲", "乙"), new CommonListDialog.ListItemListener() {
			public void onItemSelected(DialogFragment d, int index) {
				selected = index;
			}
		});
		show(dialog);
		assertEquals("选择", ((TextView) dialog.getDialog().findViewById(R.id.common_list_dialog_title))
				.getText().toString());
		ListView list = (ListView) dialog.getDialog().findViewById(R.id.common_list_dialog_list_view);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("乙", list.getAdapter().getItem(1));

		list.performItemClick(null, 1, 1);
		assertEquals(1, selected);
	}

	@Test
	public void processDialogShows() {
		ProcessDialog dialog = new ProcessDialog();
		show(dialog);
		assertTrue(dialog.getDialog().isShowing());
	}
}
