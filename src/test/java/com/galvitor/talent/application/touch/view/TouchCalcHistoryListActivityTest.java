/*
 * Checks the history list screen: stored entries are grouped under day headers in the local time
 * zone, and deleting a description through the confirm dialog clears it in the repository and sets
 * RESULT_OK. The test changes the default time zone and restoreZone puts it back after each test.
 */
package com.galvitor.talent.application.touch.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.calculator.app.R;
import com.galvitor.talent.TestSupport;
import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.b.SqliteTableBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class TouchCalcHistoryListActivityTest {

	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * GregorianCalendar counts months from zero, so 4 is May, and the time is taken in the current
	 * default zone.
	 */
	private void add(String desc, int day, int hour) {
		HistoryItem item = new HistoryItem();
		item.setDescription(desc);
		item.setCalendar(new BaseCalcFragment(new GregorianCalendar(2024, 4, day, hour, 0).getTimeInMillis()));
		HistoryRepository.getInstance().addItem(item);
	}

	@Test
	public void listsByDayAndRemovesDescriptionOnConfirm() throws Exception {
		TestSupport.resetSingletons(HistoryRepository.class, SqliteTableBase.DatabaseHelper.class);
		// Days are local: 1:00 and 23:00 of one day in UTC+8 fall on two UTC days.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		// Entries are added after the zone is set, so their millis stand for Shanghai local times.
		add(null, 1, 12);
		add("rent", 2, 1);
		add(null, 2, 23);
		TouchCalcHistoryListActivity screen = Robolectric.buildActivity(TouchCalcHistoryListActivity.class)
				.setup().get();
		StickyListHeadersListView list = screen.findViewById(R.id.touch_calc_history_list);
		StickyListHeadersAdapter adapter = list.getAdapter();
		// Positions 0 and 1 share a header and 2 does not, so the list runs newest first: 23:00
		// and 1:00 on the 2nd, then the 1st. Header 0 shows the 2nd with its weekday.
		assertEquals(3, adapter.getCount());
		assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
		assertNotEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
		assertEquals("2024年05月02日 周四", ((TextView) adapter.getHeaderView(0, null, list)).getText().toString());

		// Position 1 is the 1:00 entry holding the description; its delete button opens the
		// confirm dialog, and the right button confirms.
		adapter.getView(1, null, list).findViewById(R.id.touch_calc_item_delete_desc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("delete_eval_description"))
				.getDialog().findViewById(R.id.common_dialog_right_button).performClick();
		// The repository also lists newest first, so index 1 is that same entry.
		assertNull(HistoryRepository.getInstance().getAll().get(1).getDescription());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
