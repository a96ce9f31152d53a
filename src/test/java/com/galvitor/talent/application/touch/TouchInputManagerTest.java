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

	private static HistoryItem item(String expression, long created) {
		HistoryItem item = new HistoryItem();
		item.a(expression);
		item.b("1");
		item.a(new BaseCalcFragment(created));
		item.b(new BaseCalcFragment(created));
		return item;
	}

	@Test
	public void revertPopsStatesLatestFirst() {
		manager.a("1", "1", 1, 1);
		manager.a("1+2", "3", 0, 3);
		CalcState state = manager.k();
		assertEquals("1+2", state.b());
		assertEquals("3", state.c());
		assertEquals(0, state.g());
		assertEquals(3, state.h());
		assertEquals("1", manager.k().b());
		assertNull(manager.k());
	}

	@Test
	public void historyIsStoredAndReadBackNewestFirst() throws Exception {
		long now = System.currentTimeMillis();
		manager.a(item("1+0", now - 1000));
		HistoryItem newest = item("2+0", now);
		manager.a(newest);
		assertTrue(newest.a() > 0);
		assertEquals(2, manager.h().size());
		assertEquals("2+0", manager.h().get(0).getExpression());

		TestSupport.resetSingletons(TouchInputManager.class);
		List<HistoryItem> read = TouchInputManager.getInstance().h();
		assertEquals(2, read.size());
		assertEquals("2+0", read.get(0).getExpression());
		assertEquals(newest.a(), read.get(0).a());
		assertEquals(now, read.get(0).getDate().getTime());
	}

	@Test
	public void descriptionIsSetAndRemoved() {
		HistoryItem stored = item("1+0", System.currentTimeMillis());
		manager.a(stored);
		HistoryRepository repository = HistoryRepository.b();
		assertTrue(repository.updateDescription(stored.a(), "房租"));
		assertEquals("房租", repository.d().get(0).getDescription());
		assertTrue(repository.removeDescription(stored.a()));
		assertNull(repository.d().get(0).getDescription());
	}

	@Test
	public void todaysEntriesOrAllAreCleared() {
		HistoryRepository repository = HistoryRepository.b();
		long now = System.currentTimeMillis();
		repository.addItem(item("old", now - 3L * 24 * 3600 * 1000));
		repository.addItem(item("today", now));
		assertEquals(1, repository.deleteToday());
		assertEquals("old", repository.d().get(0).getExpression());
		assertEquals(1, repository.deleteAll());
		assertTrue(repository.d().isEmpty());
	}
}
