/*
 * Checks how exchange rates reach CalcManager. The first read of getCurrencyItems seeds default
 * rates into ExchangeRateDao, and ExchangeRateSync.start fetches rate lines from rate_server_url
 * and reports the outcome by broadcast. setUp resets CalcManager, the DAO and the database helper
 * together, so each test starts with no stored rates. The success test serves a temp file through
 * RateServer on the configured port, and the failure test runs with nothing listening.
 */
package com.galvitor.talent.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.galvitor.talent.TestSupport;
import com.galvitor.talent.calc.touch.CalcManager;
import com.galvitor.talent.calc.touch.model.CurrencyItem;
import com.galvitor.talent.common.b.ExchangeRateDao;
import com.galvitor.talent.common.b.SqliteTableBase;
import com.galvitor.talent.common.config.AppFlags;
import com.wuxyaokq.bxg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ExchangeRateSyncTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons(CalcManager.class, ExchangeRateDao.class, SqliteTableBase.DatabaseHelper.class);
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the rates through CalcManager, which also seeds the defaults on first use, into a map
	 * keyed by currency code.
	 */
	private static Map<String, Double> rates() {
		Map<String, Double> rates = new HashMap<String, Double>();
		for (CurrencyItem item : CalcManager.getInstance().getCurrencyItems())
			rates.put(item.getKey(), item.getRate());
		return rates;
	}

	/** Starts a sync and waits (bounded) for its broadcast. */
	private String sync() throws InterruptedException {
		// The one-slot array carries the action out of the anonymous receiver. Broadcasts are
		// delivered on the main looper, so the loop below idles it between sleeps.
		final String[] action = new String[1];
		IntentFilter filter = new IntentFilter(ExchangeRateSync.ACTION_SUCCESS);
		filter.addAction(ExchangeRateSync.ACTION_FAILED);
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				action[0] = intent.getAction();
			}
		}, filter);
		ExchangeRateSync.start();
		// Polls at most 300 times at 50 ms, about 15 seconds, and returns null if no broadcast
		// came.
		for (int i = 0; i < 300 && action[0] == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return action[0];
	}

	@Test
	public void firstUseFillsTheDefaultRatesOnce() {
		// First use seeds 10 default rates; deleting EUR afterwards leaves 9, so the defaults are
		// not added again on the next read.
		assertEquals(10, CalcManager.getInstance().getCurrencyItems().size());
		assertEquals(0.139, rates().get("USD"), 0);
		ExchangeRateDao.getInstance().deleteRate("EUR");
		assertEquals(9, CalcManager.getInstance().getCurrencyItems().size());
	}

	@Test
	public void syncStoresTheServerRatesAndSendsSuccess() throws Exception {
		// Seeds the 10 defaults before syncing, so the result can be counted: USD is updated and
		// CHF is added, giving 11.
		rates();
		Path file = Files.createTempFile("rates", ".txt");
		Files.write(file, "USD,US Dollar,美元,0.2\nCHF,Swiss Franc,瑞士法郎,0.12\n".getBytes(StandardCharsets.UTF_8));
		// Binds to the port of the configured URL so the sync reaches this server; each line holds
		// key, English name, zh name and rate.
		RateServer server = new RateServer(file, URI.create(app.getString(R.string.rate_server_url)).getPort());
		server.start();
		try {
			assertEquals(ExchangeRateSync.ACTION_SUCCESS, sync());
		} finally {
			server.stop();
		}
		Map<String, Double> rates = rates();
		assertEquals(11, rates.size());
		assertEquals(0.2, rates.get("USD"), 0);
		assertEquals(0.12, rates.get("CHF"), 0);
		// A successful sync stores the refresh time in seconds, within a minute of now.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - AppFlags.getRateRefreshTime()) < 60);
	}

	@Test
	public void syncWithoutServerSendsFailedAndKeepsTheOldRates() throws Exception {
		Map<String, Double> before = rates();
		// With no server the sync broadcasts failure, the seeded rates are unchanged and the
		// refresh time stays 0.
		assertEquals(ExchangeRateSync.ACTION_FAILED, sync());
		assertEquals(before, rates());
		assertEquals(0, AppFlags.getRateRefreshTime());
	}
}
