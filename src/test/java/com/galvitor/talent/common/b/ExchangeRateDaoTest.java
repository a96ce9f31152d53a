/*
 * Tests ExchangeRateDao against its SQLite table. setUp resets both the DAO and the
 * database-helper singletons, so every test starts with no rows. Each test then stores
 * CurrencyItem rows keyed by currency code and checks them through existsByKey and getAllRates.
 */
package com.galvitor.talent.common.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.calc.touch.model.CurrencyItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateDaoTest {

	private ExchangeRateDao dao;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(ExchangeRateDao.class, SqliteTableBase.DatabaseHelper.class);
		dao = ExchangeRateDao.getInstance();
	}

	/**
	 * The names are derived from the key, so each column read back can be checked against the key
	 * alone.
	 */
	private static CurrencyItem item(String key, double rate) {
		CurrencyItem item = new CurrencyItem();
		item.setKey(key);
		item.setEnName(key + " name");
		item.setZhName("货币" + key);
		item.setRate(rate);
		return item;
	}

	@Test
	public void addedRateIsFoundAndReadBackWithEveryColumn() {
		assertFalse(dao.existsByKey("USD"));
		assertTrue(dao.addRate(item("USD", 0.14)));
		assertTrue(dao.existsByKey("USD"));

		List<CurrencyItem> rates = dao.getAllRates();
		assertEquals(1, rates.size());
		CurrencyItem read = rates.get(0);
		// The id is assigned on insert, so a nonzero id shows the row came back from the database
		// rather than being the built item.
		assertNotEquals(0, read.getId());
		assertEquals("USD", read.getKey());
		assertEquals("USD name", read.getEnName());
		assertEquals("货币USD", read.getZhName());
		assertEquals(0.14, read.getRate(), 0);
	}

	@Test
	public void updateRateChangesTheRowWithThatKey() {
		dao.addRate(item("EUR", 0.13));
		// updateRate finds the row by key, not by id: the new item never has an id set, yet it
		// updates the EUR row.
		assertTrue(dao.updateRate(item("EUR", 0.12)));
		assertEquals(0.12, dao.getAllRates().get(0).getRate(), 0);
	}

	@Test
	public void addOrUpdateInsertsANewKeyAndUpdatesAnExistingOne() {
		assertTrue(dao.addOrUpdateRate(item("JPY", 20.0)));
		// The second call finds JPY already stored and updates it, so there is still one row, now
		// at 21.0.
		assertTrue(dao.addOrUpdateRate(item("JPY", 21.0)));
		List<CurrencyItem> rates = dao.getAllRates();
		assertEquals(1, rates.size());
		assertEquals(21.0, rates.get(0).getRate(), 0);
	}

	@Test
	public void deleteRateRemovesTheKey() {
		dao.addRate(item("GBP", 0.11));
		dao.addRate(item("HKD", 1.1));
		assertTrue(dao.deleteRate("GBP"));
		assertFalse(dao.existsByKey("GBP"));
		// Only the GBP row goes; HKD remains as the single row.
		assertEquals(1, dao.getAllRates().size());
	}
}
