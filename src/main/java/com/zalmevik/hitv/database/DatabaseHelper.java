/*
 * Creates the three tables of the download store the first time the database file is opened:
 * DownloadTask for tasks, DownloadingThread for the byte range of each thread of a task, and
 * NotifyTask for reports waiting to be sent. SQLiteOpenHelper compares the stored version with
 * DATABASE_VERSION to choose between onCreate and onUpgrade.
 */
package com.zalmevik.hitv.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the download database. The column order of each table is the order in which
 * DbServiceImpl reads the rows of "select *" by index.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "hitv_download.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table DownloadTask(TASKID integer primary key autoincrement, APPID integer, "
				+ "APPNAME text, APPSIZE integer, APPVERSION text, APKVERSION text, APPPACKNAME text, "
				+ "APPICONURL text, ICONCACHEPATH text, APPDOWNLOADURL text, DEVELOPER text, SAVEPATH text, "
				+ "FILENAME text, DOWNLOADSTATUS integer, INSTALLSTATUS integer, THREADSIZE integer, "
				+ "LOGINNAME text, SUBSCRIBERID integer, DOWNLOADSIZE integer, CREATEDATE integer, "
				+ "ENDDATE integer, DOWNLOADTYPE integer, STORETYPE integer, ERRORCODE integer, "
				+ "GENREINFO text, SESSIONID text)");
		// Rows are tied to a task only by the TASKID value; there is no foreign key, so deleting a
		// task does not by itself remove its thread rows.
		db.execSQL("create table DownloadingThread(THREADID integer primary key autoincrement, "
				+ "TASKID integer, STARTPOS integer, LENGTH integer, DOWNLOADSIZE integer)");
		db.execSQL("create table NotifyTask(TASKID integer primary key autoincrement, APPID integer, "
				+ "APPNAME text, APPSIZE integer, APPVERSION text, APKVERSION text, APPPACKNAME text, "
				+ "APPICONURL text, DEVELOPER text, ACTIONTYPE integer, LOGINNAME text, "
				+ "SUBSCRIBERID integer, CREATEDATE integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
