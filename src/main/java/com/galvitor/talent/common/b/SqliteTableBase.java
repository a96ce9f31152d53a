package com.galvitor.talent.common.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvitor.talent.CalcTalentApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's tables: each table registers with the app's one database, which creates and
 * upgrades every registered table.
 */
public abstract class SqliteTableBase {

	protected final DatabaseHelper dbHelper;

	protected SqliteTableBase(String tableName) {
		dbHelper = DatabaseHelper.getInstance();
		dbHelper.register(this);
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	public abstract String getTableName();

	/**
	 * The app's database, opened on the application context.
	 */
	public static class DatabaseHelper extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "calc_talent.db";
		private static final int DATABASE_VERSION = 9;

		private static DatabaseHelper instance;

		private final List<SqliteTableBase> tables = new ArrayList<SqliteTableBase>();

		static synchronized DatabaseHelper getInstance() {
			if (instance == null) {
				instance = new DatabaseHelper(CalcTalentApp.getInstance());
			}
			return instance;
		}

		private DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * A table registered after the database was created is created now; its CREATE TABLE IF
		 * NOT EXISTS leaves an existing table as it is.
		 */
		synchronized void register(SqliteTableBase table) {
			tables.add(table);
			table.onCreate(getWritableDatabase());
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (SqliteTableBase table : tables) {
				table.onCreate(db);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			for (SqliteTableBase table : tables) {
				table.onUpgrade(db, oldVersion, newVersion);
			}
		}
	}

}
