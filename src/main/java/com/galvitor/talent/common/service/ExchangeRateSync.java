package com.galvitor.talent.common.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvitor.talent.CalcTalentApp;
import com.galvitor.talent.calc.touch.model.CurrencyItem;
import com.galvitor.talent.common.b.ExchangeRateDao;
import com.galvitor.talent.common.config.AppFlags;
import com.wuxyaokq.bxg.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the exchange rates from the rate server (R.string.rate_server_url) off the UI thread,
 * stores them, records the refresh time and broadcasts the outcome.
 */
public class ExchangeRateSync {

	public static final String ACTION_SUCCESS = "com.puntek.studyabroad.common.service.SyncStepsService.BROADCAST_ACTION_SYNC_EXCHANGE_RATE_SUCCESS";
	public static final String ACTION_FAILED = "com.puntek.studyabroad.common.service.SyncStepsService.BROADCAST_ACTION_SYNC_EXCHANGE_RATE_FAILED";
	private static final String TAG = ExchangeRateSync.class.getSimpleName();
	private static final int TIMEOUT_MILLIS = 15000;

	private ExchangeRateSync() {
	}

	public static void start() {
		final Context context = CalcTalentApp.getInstance();
		final String url = context.getString(R.string.rate_server_url);
		final ExchangeRateDao dao = ExchangeRateDao.getInstance();
		new Thread(new Runnable() {
			@Override
			public void run() {
				context.sendBroadcast(new Intent(sync(url, dao) ? ACTION_SUCCESS : ACTION_FAILED));
			}
		}).start();
	}

	/**
	 * All rates are read before any is stored, so a failed read keeps the old rates.
	 */
	static boolean sync(String url, ExchangeRateDao dao) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			List<CurrencyItem> items;
			try {
				items = read(connection.getInputStream());
			} finally {
				connection.disconnect();
			}
			for (CurrencyItem item : items) {
				if (!dao.addOrUpdateRate(item))
					return false;
			}
			AppFlags.setRateRefreshTime(System.currentTimeMillis() / 1000);
			return true;
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "sync", e);
			return false;
		}
	}

	/**
	 * The rates' format, of the server and of the default rates alike: one currency a line, "key,English
	 * name,Chinese name,units of it per 1 CNY"; blank lines and lines starting with # are skipped.
	 */
	public static List<CurrencyItem> read(InputStream in) throws IOException {
		List<CurrencyItem> items = new ArrayList<CurrencyItem>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#"))
					continue;
				String[] fields = line.split(",");
				CurrencyItem item = new CurrencyItem();
				item.setKey(fields[0].trim());
				item.setEnName(fields[1].trim());
				item.setZhName(fields[2].trim());
				item.setRate(Double.parseDouble(fields[3].trim()));
				items.add(item);
			}
		}
		return items;
	}

}
