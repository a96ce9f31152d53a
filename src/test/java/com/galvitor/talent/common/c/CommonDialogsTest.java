/*
 * Shows each common dialog fragment in a plain FragmentActivity and checks its views and
 * callbacks. show idles the main looper so the fragment transaction runs and getDialog returns the
 * shown dialog. The list and input listeners write into the selected and text fields, which the
 * assertions read afterwards.
 */
package com.galvitor.talent.common.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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
	/**
	 * Starts at -1, so a selection that was never reported is told apart from index 0.
	 */
	private int selected = -1;
	private String text;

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

		// A click at position 1 must reach the listener as index 1, the second item.
		list.performItemClick(null, 1, 1);
		assertEquals(1, selected);
	}

	@Test
	public void processDialogShows() {
		ProcessDialog dialog = new ProcessDialog();
		show(dialog);
		assertTrue(dialog.getDialog().isShowing());
	}

	/**
	 * Builds an input dialog with the given content, length limit and mode, wires its listener to
	 * text and selected, and returns the shown Dialog so its buttons can be clicked.
	 */
	private Dialog showInput(String content, int maxLength, int mode) {
		CommonInputDialog dialog = new CommonInputDialog();
		dialog.configureWithMode(R.string.add_desc, content, R.string.edit_desc,
				new int[] { R.string.common_btn_cancel, R.string.common_btn_confirm },
				new CommonInputDialog.InputConfirmListener() {
					public void onInputConfirmed(DialogFragment d, String value, int result) {
						text = value;
						selected = result;
					}
				}, maxLength, mode);
		show(dialog);
		return dialog.getDialog();
	}

	private void click(Dialog dialog, int id, String expectedText, int expectedResult) {
		dialog.findViewById(id).performClick();
		assertEquals(expectedText, text);
		assertEquals(expectedResult, selected);
	}

	@Test
	public void inputDialogReportsTypedTextCutToMaxLength() {
		// Six typed characters with a limit of 4 are reported as "abcd", and the left button
		// reports RESULT_CONFIRM.
		Dialog dialog = showInput("x", 4, CommonInputDialog.MODE_INPUT);
		((TextView) dialog.findViewById(R.id.common_dialog_input_edit_text)).setText("abcdef");
		click(dialog, R.id.common_dialog_left_button, "abcd", CommonInputDialog.RESULT_CONFIRM);
		// The right button reports RESULT_CANCEL but still passes the current text.
		click(dialog, R.id.common_dialog_right_button, "abcd", CommonInputDialog.RESULT_CANCEL);
	}

	@Test
	public void inputDialogInContentModeReportsContentText() {
		// In content mode both buttons report the content "c", and the right button reports
		// RESULT_NEUTRAL where input mode reports RESULT_CANCEL.
		Dialog dialog = showInput("c", 0, CommonInputDialog.MODE_CONTENT);
		click(dialog, R.id.common_dialog_left_button, "c", CommonInputDialog.RESULT_CONFIRM);
		click(dialog, R.id.common_dialog_right_button, "c", CommonInputDialog.RESULT_NEUTRAL);
	}
}
