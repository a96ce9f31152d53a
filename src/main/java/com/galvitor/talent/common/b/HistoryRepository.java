/*
 * Keeps the calculation history in one SQLite table of the app's shared database and turns its
 * rows into HistoryItem objects. The single instance is made by the first getInstance() call. Its
 * constructor registers with the database helper, which creates the table right away. Every read
 * and write goes through dbHelper and catches any exception, logging it. Failure comes back as an
 * empty or partial list, false, or -1 instead of an exception.
 */
package com.galvitor.talent.common.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galvitor.talent.base.util.time.BaseCalcFragment;
import com.galvitor.talent.calc.touch.model.HistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 计算历史的数据库访问
 */
public class HistoryRepository extends SqliteTableBase {

	public static final String TABLE_NAME = "calc_history";
	public static final String COLUMN_ID = "_ID";
	public static final String COLUMN_EXPRESSION = "EXPRESSION";
	public static final String COLUMN_RESULT = "RESULT";
	public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
	/**
	 * 创建和更新时间, 毫秒
	 */
	public static final String COLUMN_CREATED = "CREATED";
	public static final String COLUMN_UPDATED = "UPDATED";

	private static final String TAG = HistoryRepository.class.getSimpleName();

	/**
	 * Because of IF NOT EXISTS, this can run on every registration and upgrade without failing or
	 * touching an existing table.
	 */
	public static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_EXPRESSION + " TEXT, "
			+ COLUMN_RESULT + " TEXT, " + COLUMN_DESCRIPTION + " TEXT, " + COLUMN_CREATED
			+ " INTEGER, " + COLUMN_UPDATED + " INTEGER );";

	private static HistoryRepository instance = null;

	public static HistoryRepository getInstance() {
		if (instance == null) {
			instance = new HistoryRepository();
		}
		return instance;
	}

	/**
	 * The superclass constructor registers this table, which opens the writable database and runs
	 * onCreate, so the table exists once the instance does.
	 */
	private HistoryRepository() {
		super(TABLE_NAME);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade only creates the table when it is missing; existing rows and columns stay as
		// they are.
		onCreate(db);
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * 所有历史, 最新的在前; 出错时返回空列表
	 */
	public List<HistoryItem> getAll() {
		List<HistoryItem> items = new ArrayList<HistoryItem>();
		Cursor cursor = null;
		try {
			// Rows with the same created time are ordered by id descending, so the later insert
			// comes first.
			cursor = dbHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,
					COLUMN_CREATED + " DESC, " + COLUMN_ID + " DESC");
			// An empty table gives an empty list. If an exception occurs partway through, the rows
			// read so far are still returned.
			while (cursor.moveToNext()) {
				HistoryItem item = new HistoryItem();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				item.setExpression(cursor.getString(cursor.getColumnIndex(COLUMN_EXPRESSION)));
				item.setResult(cursor.getString(cursor.getColumnIndex(COLUMN_RESULT)));
				item.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));
				item.setCalendar(new BaseCalcFragment(cursor.getLong(cursor.getColumnIndex(COLUMN_CREATED))));
				item.setUpdated(new BaseCalcFragment(cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATED))));
				items.add(item);
			}
		} catch (Exception e) {
			Log.e(TAG, "getAll", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * 新增一条历史, 成功时设置它的 id; 未设置的时间记为现在
	 */
	public boolean addItem(HistoryItem item) {
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put(COLUMN_EXPRESSION, item.getExpression());
		values.put(COLUMN_RESULT, item.getResult());
		values.put(COLUMN_DESCRIPTION, item.getDescription());
		// Both times fall back to the same now value, so a new item has created equal to updated.
		values.put(COLUMN_CREATED, item.getCalendar() != null ? item.getCalendar().getTime() : now);
		values.put(COLUMN_UPDATED, item.getUpdated() != null ? item.getUpdated().getTime() : now);
		// -1 marks failure both when insert() reports an error with -1 and when it throws.
		long id = -1;
		try {
			id = dbHelper.getWritableDatabase().insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			Log.e(TAG, "add", e);
		}
		if (id != -1) {
			item.setId((int) id);
		}
		return id != -1;
	}

	/**
	 * 设置一条历史的描述; null 删除描述
	 */
	public boolean updateDescription(int id, String description) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_DESCRIPTION, description);
		values.put(COLUMN_UPDATED, System.currentTimeMillis());
		// Returns false both when no row has that id (0) and when the update throws (-1).
		return update(values, COLUMN_ID + " = ?", new String[] { String.valueOf(id) }) > 0;
	}

	public boolean removeDescription(int id) {
		return updateDescription(id, null);
	}

	/**
	 * 删除今天(本地时间零点以后)创建的历史
	 */
	public int deleteToday() {
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		// Example: at 15:30 the cutoff is today at 00:00:00.000 local time. Any row whose created
		// time is at or after that, including a later time, is deleted.
		return delete(COLUMN_CREATED + " >= ?", new String[] { String.valueOf(midnight.getTimeInMillis()) });
	}

	public int deleteAll() {
		// A null where clause deletes every row. The return value is the deleted count, or -1 on
		// error.
		return delete(null, null);
	}

	/**
	 * Returns the affected row count, or -1 after logging an exception, so callers can tell an
	 * error apart from zero rows.
	 */
	private int update(ContentValues values, String where, String[] args) {
		try {
			return dbHelper.getWritableDatabase().update(TABLE_NAME, values, where, args);
		} catch (Exception e) {
			Log.e(TAG, "update", e);
			return -1;
		}
	}

	private int delete(String where, String[] args) {
		try {
			return dbHelper.getWritableDatabase().delete(TABLE_NAME, where, args);
		} catch (Exception e) {
			Log.e(TAG, "delete", e);
			return -1;
		}
	}
}
