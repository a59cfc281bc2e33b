package com.zalmevik.hitv.hicloud.account.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.account.AccountApplication;

/**
 * The logins made on this device, newest last: the login name and, where it is kept, the password.
 */
public class DatabaseUtil {
	private static final String DB_NAME = "account.db";
	private static final String TABLE = "login";
	private static DatabaseUtil sInstance;
	private Helper mHelper;
	private Context mContext;

	public DatabaseUtil() {
		this(AccountApplication.getContext());
	}

	private DatabaseUtil(Context context) {
		mContext = context == null ? null : context.getApplicationContext();
	}

	public static synchronized DatabaseUtil getConnection(Context context) {
		Context app = context.getApplicationContext();
		if (sInstance == null || sInstance.mContext != app) {
			sInstance = new DatabaseUtil(app);
		}
		return sInstance;
	}

	private synchronized SQLiteDatabase db() {
		if (mHelper == null) {
			mHelper = new Helper(mContext);
		}
		return mHelper.getWritableDatabase();
	}

	public String getLastLoginName() {
		return getLastLogin()[0];
	}

	/** [0] the last login name, [1] its kept password; "" where there is none. */
	public String[] getLastLogin() {
		String[] login = new String[] { "", "" };
		Cursor c = db().rawQuery("SELECT name, password FROM " + TABLE + " ORDER BY time DESC, _id DESC LIMIT 1", null);
		try {
			if (c.moveToFirst()) {
				login[0] = c.getString(0);
				login[1] = c.isNull(1) ? "" : c.getString(1);
			}
		} finally {
			c.close();
		}
		return login;
	}

	/** Keeps name and password as the last login. */
	public void insertLogin(String name, String password) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("password", password);
		values.put("time", System.currentTimeMillis());
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Makes name the last login, leaving any password kept for it as it is. */
	public void insertLoginName(String name) {
		ContentValues values = new ContentValues();
		values.put("time", System.currentTimeMillis());
		if (db().update(TABLE, values, "name = ?", new String[] { name }) == 0) {
			values.put("name", name);
			values.put("password", "");
			db().insert(TABLE, null, values);
		}
	}

	/** Sets the kept password of name; an empty name sets that of every login. */
	public void updatePassword(String name, String password) {
		ContentValues values = new ContentValues();
		values.put("password", password);
		if (TextUtils.isEmpty(name)) {
			db().update(TABLE, values, null, null);
		} else {
			db().update(TABLE, values, "name = ?", new String[] { name });
		}
	}

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE NOT NULL, password TEXT, time INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
