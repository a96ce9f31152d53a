/*
 * Tests TouchInputManager's undo stack and its stored history, along with the HistoryRepository
 * calls for descriptions and clearing. setUp resets the manager, repository and database helper
 * singletons so no pushed state or stored row leaks between tests. The item helper builds entries
 * with a fixed result and a creation time in milliseconds.
 */
package com.galvitor.talent.application.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.calc.touch.model.CalcState;
import com.galvitor.talent.calc.touch.model.HistoryItem;
import com.galvitor.talent.common.b.HistoryRepository;
import com.galvitor.talent.common.b.SqliteTableBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchInputManagerTest {

	private TouchInputManager manager;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(TouchInputManager.class, HistoryRepository.class,
				SqliteTableBase.DatabaseHelper.class);
		manager = TouchInputManager.getInstance();
	}

	/**
	 * Created and updated times both get the given millisecond value, wrapped in BaseCalcFragment.
	 */
	private static HistoryItem item(String expression, long created) {
		HistoryItem item = new HistoryItem();
		item.setExpression(expression);
		item.setResult("1");
		item.setCalendar(new BaseCalcFragment(created));
		item.setUpdated(new BaseCalcFragment(created));
		return item;
	}

	@Test
	public void revertPopsStatesLatestFirst() {
		// pushState takes text, result, selection start and selection end; popState hands states
		// back last-in first-out and returns null once the stack is empty.
		manager.pushState("1", "1", 1, 1);
		manager.pushState("1+2", "3", 0, 3);
		CalcState state = manager.popState();
		assertEquals("1+2", state.getText());
		assertEquals("3", state.getResult());
		assertEquals(0, state.getSelectionStart());
		assertEquals(3, state.getSelectionEnd());
		assertEquals("1", manager.popState().getText());
		assertNull(manager.popState());
	}

	@Test
	public void historyIsStoredAndReadBackNewestFirst() throws Exception {
		long now = System.currentTimeMillis();
		manager.addHistoryItem(item("1+0", now - 1000));
		HistoryItem newest = item("2+0", now);
		manager.addHistoryItem(newest);
		// Adding sets a positive id on the passed item itself.
		assertTrue(newest.getId() > 0);
		assertEquals(2, manager.getRecentHistory().size());
		assertEquals("2+0", manager.getRecentHistory().get(0).getExpression());

		// Only the manager is reset, so the repository and database stay; the new manager must
		// read back both rows newest first, with the same id and the exact creation millis.
		TestSupport.resetSingletons(TouchInputManager.class);
		List<HistoryItem> read = TouchInputManager.getInstance().getRecentHistory();
		assertEquals(2, read.size());
		assertEquals("2+0", read.get(0).getExpression());
		assertEquals(newest.getId(), read.get(0).getId());
		assertEquals(now, read.get(0).getDate().getTime());
	}

	@Test
	public void descriptionIsSetAndRemoved() {
		HistoryItem stored = item("1+0", System.currentTimeMillis());
		manager.addHistoryItem(stored);
		HistoryRepository repository = HistoryRepository.getInstance();
		assertTrue(repository.updateDescription(stored.getId(), "房租"));
		assertEquals("房租", repository.getAll().get(0).getDescription());
		assertTrue(repository.removeDescription(stored.getId()));
		assertNull(repository.getAll().get(0).getDescription());
	}

	@Test
	public void todaysEntriesOrAllAreCleared() {
		HistoryRepository repository = HistoryRepository.getInstance();
		long now = System.currentTimeMillis();
		// Three days back keeps this entry out of today, so deleteToday removes only the one made
		// now and returns 1, and deleteAll then removes the one left.
		repository.addItem(item("old", now - 3L * 24 * 3600 * 1000));
		repository.addItem(item("today", now));
		assertEquals(1, repository.deleteToday());
		assertEquals("old", repository.getAll().get(0).getExpression());
		assertEquals(1, repository.deleteAll());
		assertTrue(repository.getAll().isEmpty());
	}
}
