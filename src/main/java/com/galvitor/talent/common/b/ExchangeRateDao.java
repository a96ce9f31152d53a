/*
 * Keeps currency exchange rates in one SQLite table and converts rows to and from CurrencyItem
 * objects. Each rate method opens a database through the inherited dbHelper and hands it to a
 * package-private helper, logging the errors it catches and reporting them as false, null or
 * not-found. Writes run inside a transaction, so a thrown error rolls the change back, and
 * addOrUpdateRate's existence check and write commit together. The table is created by onCreate,
 * which onUpgrade reruns for older schema versions.
 */
package com.galvitor.talent.common.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.galvitor.talent.calc.touch.model.CurrencyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率的数据库访问
 */
public class ExchangeRateDao extends SqliteTableBase {
	/**
	 * 主键
	 */
	public static final String COLUMN_ID = "_ID";
	/**
	 * 汇率对的主键
	 */
	public static final String COLUMN_KEY = "KEY";
	/**
	 * 汇率对英文名称
	 */
	public static final String COLUMN_EN_NAME = "ENNAME";

	/**
	 * 汇率对中文名称
	 */
	public static final String COLUMN_ZH_NAME = "ZHNAME";
	/**
	 * 汇率对汇率数值
	 */
	public static final String COLUMN_RATE = "RATE";

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "exchange_rate";
	private static final String TAG = ExchangeRateDao.class.getSimpleName();

	/**
	 * Created lazily on the first getInstance call; the private constructor keeps other code from
	 * making more.
	 */
	private static ExchangeRateDao instance = null;

	public static ExchangeRateDao getInstance() {
		if (instance == null) {
			instance = new ExchangeRateDao();
		}
		return instance;
	}

	private ExchangeRateDao() {
		super(TABLE_NAME);
	}

	/**
	 * 生成创建汇率表的 SQL 命令
	 */
	public static final String SQL_CREATE_TABLE = String.format(
			"CREATE TABLE IF NOT EXISTS %1$s ( %2$s );",
			TABLE_NAME,
			COLUMN_ID + "  INTEGER PRIMARY KEY UNIQUE NOT NULL, " + COLUMN_KEY
					+ " TEXT, " + COLUMN_EN_NAME + " TEXT, " + COLUMN_ZH_NAME
					+ " TEXT, " + COLUMN_RATE + " DOUBLE");

	/**
	 * COUNT(*) yields one row even when nothing matches, so queryExists reads the answer from
	 * column 0 of the first row.
	 */
	public static final String SQL_COUNT_BY_KEY = "SELECT COUNT(*) FROM "
			+ TABLE_NAME + " WHERE " + COLUMN_KEY + " = ? ;";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_TABLE);

	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Versions 1 through 8 fall through to onCreate, whose IF NOT EXISTS keeps an existing
		// table and its rows; any other oldVersion runs nothing. For example, oldVersion 3 reaches
		// onCreate once.
		switch (oldVersion) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			onCreate(db);

		default:
			break;
		}

	}

	/**
	 * 获取汇率
	 */
	public List<CurrencyItem> getAllRates() {
		// Stays null if opening the database throws, so callers must handle null as well as an
		// empty list.
		List<CurrencyItem> items = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			items = queryAllRates(db);
		} catch (Exception e) {
			Log.e(TAG, "getCurrencyList", e);
		}
		return items;
	}

	/**
	 * 查询所有的汇率
	 */
	List<CurrencyItem> queryAllRates(SQLiteDatabase db) {
		List<CurrencyItem> items = new ArrayList<CurrencyItem>();
		Cursor cursor = null;
		try {
			// A null projection selects every column, so cursorToRate finds all five columns it
			// looks for; rows come back unfiltered.
			cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				CurrencyItem item = cursorToRate(cursor);
				items.add(item);

			}
		} catch (Exception e) {
			Log.e(TAG, "getCurrencyList", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return items;
	}

	/**
	 * 新增一个汇率
	 * 
	 * @param rate
	 *            汇率
	 * @return true if added successfully
	 */
	public boolean addRate(CurrencyItem rate) {
		boolean result = false;
		if (rate != null) {
			SQLiteDatabase db = null;

			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				long id = insertRate(db, rate);
				// insert reports errors as -1 instead of throwing, so the transaction commits
				// here; a thrown exception skips this line, and endTransaction in the finally
				// block then rolls back.
				db.setTransactionSuccessful();
				result = (id != -1);

			} catch (SQLiteException e) {
				Log.e(TAG, "add", e);
			} finally {
				if (db != null) {
					db.endTransaction();

				}
			}
		}
		return result;
	}

	/**
	 * 新增汇率
	 */
	long insertRate(SQLiteDatabase db, CurrencyItem rate) {
		return db.insert(TABLE_NAME, null, toContentValues(rate));
	}

	/**
	 * 更新一个汇率
	 * 
	 * @param rate
	 *            汇率
	 * @return true if updated successfully
	 */
	public boolean updateRate(CurrencyItem rate) {
		boolean result = false;
		if (rate != null) {
			SQLiteDatabase db = null;

			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				// update returns the number of affected rows, so a key that matches no row reports
				// failure.
				long id = updateRateRow(db, rate);
				db.setTransactionSuccessful();
				result = (id > 0);

			} catch (SQLiteException e) {
				Log.e(TAG, "add", e);
			} finally {
				if (db != null) {
					db.endTransaction();

				}
			}
		}
		return result;
	}

	/**
	 * 更新汇率
	 */
	long updateRateRow(SQLiteDatabase db, CurrencyItem rate) {
		// Matches on KEY, not _ID, so every row sharing that key gets the same values and keeps
		// its own _ID.
		return db.update(TABLE_NAME, toContentValues(rate), COLUMN_KEY
				+ " = ?", new String[] { rate.getKey() });
	}

	public boolean existsByKey(String key) {
		boolean exist = false;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			exist = queryExists(db, key);
		} catch (Exception e) {
			Log.e(TAG, "isExistByName", e);
		}
		return exist;

	}

	/**
	 * 查询汇率是否存在
	 */
	boolean queryExists(SQLiteDatabase db, String key) {
		boolean exist = false;
		Cursor cursor = null;
		try {
			// String.valueOf turns a null key into the text "null", so a null key is matched
			// against that literal text.
			cursor = db.rawQuery(SQL_COUNT_BY_KEY,
					new String[] { String.valueOf(key) });
			if (cursor.moveToFirst()) {
				exist = cursor.getInt(0) > 0;
			}
		} catch (Exception e) {
			// Errors count as not existing, which makes addOrUpdateRate take the insert branch.
			Log.e(TAG, "isExistByName", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return exist;
	}

	/**
	 * 如果汇率不存在, 则新增一个汇率, 如果汇率存在,则更新
	 * 
	 * @param rate
	 *            汇率
	 * @return true if addOrUpdate successfully
	 */
	public boolean addOrUpdateRate(CurrencyItem rate) {
		boolean result = false;
		if (rate != null) {
			SQLiteDatabase db = null;

			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				long id = 0;
				if (queryExists(db, rate.getKey()) == false) {
					id = insertRate(db, rate);
				} else {
					id = updateRateRow(db, rate);
				}
				db.setTransactionSuccessful();
				// Insert returns the row id or -1, and update returns the changed-row count, so
				// both pass this test unless the insert failed. Example: a new key stored as row 7
				// gives true; an existing key updated in one row gives 1, also true.
				result = (id != -1);

			} catch (SQLiteException e) {
				Log.e(TAG, "updateWithCheck", e);
			} finally {
				if (db != null) {
					db.endTransaction();
				}
			}
		}
		return result;
	}

	/**
	 * 删除汇率
	 * 
	 * @param key
	 *            汇率key
	 * @return true if succeeded
	 */
	public boolean deleteRate(String key) {
		boolean result = false;

		SQLiteDatabase db = null;
		try {
			db = dbHelper.getWritableDatabase();
			db.beginTransaction();
			long id = deleteRateRow(db, key);
			db.setTransactionSuccessful();
			// A key that matches no row deletes 0 and still returns true; only an error, turned
			// into -1 by deleteRateRow, gives false.
			result = (id != -1);

		} catch (SQLiteException e) {
			Log.e(TAG, "delete", e);
		} finally {
			if (db != null) {
				db.endTransaction();
			}
		}
		return result;

	}

	/**
	 * 删除汇率
	 * 
	 * @param key
	 *            汇率key
	 */
	long deleteRateRow(SQLiteDatabase db, String key) {
		// Any exception from delete is logged here and leaves -1, so delete errors never reach
		// deleteRate's catch.
		int deleteRows = -1;
		try {
			deleteRows = db.delete(TABLE_NAME, COLUMN_KEY + " = ?",
					new String[] { key });

		} catch (Exception e) {
			Log.e(TAG, "delete", e);
		}
		return deleteRows;
	}

	/**
	 * 对象转ContentValues
	 */
	private ContentValues toContentValues(CurrencyItem item) {
		// _ID is never put, so insert lets SQLite assign it as the integer primary key; a null
		// item gives empty values.
		ContentValues values = new ContentValues();
		if (item != null) {
			values.put(COLUMN_EN_NAME, item.getEnName());
			values.put(COLUMN_ZH_NAME, item.getZhName());
			values.put(COLUMN_RATE, item.getRate());
			values.put(COLUMN_KEY, item.getKey());
		}
		return values;
	}

	/**
	 * 游标对象转汇率实体, 缺少任一列时返回 null
	 */
	private CurrencyItem cursorToRate(Cursor cursor) {
		// Each column lookup is nested inside the previous one, so parsed is returned only after
		// all five columns have been read.
		CurrencyItem rate = null;
		int index = -1;
		CurrencyItem parsed = new CurrencyItem();
		index = cursor.getColumnIndex(COLUMN_ID);
		if (index != -1) {
			parsed.setId(cursor.getInt(index));
			index = cursor.getColumnIndex(COLUMN_KEY);

			if (index != -1) {
				parsed.setKey(cursor.getString(index));
				index = cursor.getColumnIndex(COLUMN_EN_NAME);

				if (index != -1) {
					parsed.setEnName(cursor.getString(index));
					index = cursor.getColumnIndex(COLUMN_ZH_NAME);
					if (index != -1) {
						parsed.setZhName(cursor.getString(index));
						index = cursor.getColumnIndex(COLUMN_RATE);
						if (index != -1) {
							parsed.setRate((cursor.getDouble(index)));
							rate = parsed;
						}
					}
				}
			}
		}
		return rate;

	}

}
