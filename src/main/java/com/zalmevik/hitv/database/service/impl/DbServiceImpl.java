/*
 * Maps download tasks to rows of the DownloadTask table, their byte ranges (Part objects) to
 * DownloadingThread rows keyed by TASKID, and notify tasks to the NotifyTask table. Writers build
 * ContentValues or bound SQL from the beans. Readers run select * and rebuild beans by column
 * position, so they depend on each table's column order. Changes that touch both download tables
 * run in one transaction: creating a task with its ranges, deleting both, and marking a task
 * finished while dropping its ranges. Download and install states are stored as plain integers,
 * and the lookups and bulk updates match on those values.
 */
package com.zalmevik.hitv.database.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalmevik.hitv.database.DatabaseHelper;
import com.zalmevik.hitv.database.service.DbService;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.logging.HiLog;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.util.CalculateDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Persists download tasks, their per-thread byte ranges and notify tasks. Every public method
 * opens a database handle through the helper, stores it in the shared mSQLiteDatabase field and
 * closes it before returning. Because of that shared field, the reading and writing methods are
 * synchronized on this instance.
 */
public class DbServiceImpl implements DbService {
	
	/**
	 * Log tag shared by the Log.i calls and by print.
	 */
	private static final String TAG = "DbServiceTest";

	/**
	 * Kept only to build the helper in the constructor.
	 */
	private Context mContext = null;
	/**
	 * Reassigned on entry to every data method, so a reference read from it must not be used after
	 * the call that opened it has closed it.
	 */
	private SQLiteDatabase mSQLiteDatabase = null;
	/**
	 * Created once per instance; every open goes through it, and close() hands it its own close.
	 */
	private DatabaseHelper mDatabaseHelper = null;
	
	public DbServiceImpl(Context context) {
		mContext = context;
		mDatabaseHelper = new DatabaseHelper(mContext);
	}
	
	/**
	 * Closes the helper itself, unlike closeDatabase, which closes only the handle currently held
	 * in mSQLiteDatabase.
	 */
	public void close() {
		mDatabaseHelper.close();
	}
	
	/**
	 * Requires a prior openReadableDatabase or openWritableDatabase call, because the field starts
	 * out null.
	 */
	public void closeDatabase() {
		mSQLiteDatabase.close();
	}
	
	/**
	 * Replaces mSQLiteDatabase, so the callers below then use the field.
	 */
	public void openReadableDatabase() {
		mSQLiteDatabase = mDatabaseHelper.getReadableDatabase();
	}

	/**
	 * Used by every method that changes rows; the query methods use openReadableDatabase instead.
	 */
	public void openWritableDatabase() {
		mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
	}
	
	@Override
	public synchronized long insertDownloadTask(DownloadTask downloadTask) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("APPID", downloadTask.getAppId());
		initialValues.put("APPNAME", downloadTask.getAppName());
		initialValues.put("APPSIZE", downloadTask.getAppSize());
		initialValues.put("APPVERSION", downloadTask.getAppVersion());
		initialValues.put("APKVERSION", downloadTask.getApkVersion());
		initialValues.put("APPPACKNAME", downloadTask.getAppPackName());
		initialValues.put("APPICONURL", downloadTask.getAppIconUrl());
		initialValues.put("ICONCACHEPATH", downloadTask.getIconCachePath());
		initialValues.put("APPDOWNLOADURL", downloadTask.getAppDownloadUrl());
		initialValues.put("DEVELOPER", downloadTask.getDeveloper());
		initialValues.put("SAVEPATH", downloadTask.getSavePath());
		initialValues.put("FILENAME", downloadTask.getFileName());
		// getState() must return a non-null state, because only its integer value is stored.
		initialValues.put("DOWNLOADSTATUS", downloadTask.getState().getStateValue());
		initialValues.put("INSTALLSTATUS", downloadTask.getInstallStatus());
		initialValues.put("THREADSIZE", downloadTask.getThreadSize());
		initialValues.put("LOGINNAME", downloadTask.getLoginName());
		initialValues.put("SUBSCRIBERID", downloadTask.getSubscriberId());
		initialValues.put("DOWNLOADSIZE", downloadTask.getDownloadSize());
		initialValues.put("CREATEDATE", downloadTask.getCreateDate());
		initialValues.put("ENDDATE", downloadTask.getEndDate());
		initialValues.put("DOWNLOADTYPE", downloadTask.getDownloadType());
		initialValues.put("STORETYPE", downloadTask.getStoreType());
		initialValues.put("ERRORCODE", downloadTask.getErrorCode());
		initialValues.put("GENREINFO", downloadTask.getGenreInfo());
		initialValues.put("SESSIONID", downloadTask.getSessionId());
		
		// insert returns the new row ID, or -1 when the insert fails, and that value goes back to
		// the caller unchanged. TASKID is passed only as the column SQLite may fill with NULL for
		// empty values; it is never put, so the task gets its ID from the row.
		long returnValue = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
		
		Log.i(TAG, "***insertDownloadTask returnValue:" + returnValue);
		
		closeDatabase();
		return returnValue;
	}
	
	@Override
	public synchronized int insertDownloadTaskAndDownloadingThreads(DownloadTask downloadTask) {
		
		// Starts at 1, meaning failure, and becomes 0 only after the transaction has been marked
		// successful.
		int returnValue = 1;
		openWritableDatabase();
		
		mSQLiteDatabase.beginTransaction();
		
		try {		
			
			ContentValues initialValues = new ContentValues();
			initialValues.put("APPID", downloadTask.getAppId());
			initialValues.put("APPNAME", downloadTask.getAppName());
			initialValues.put("APPSIZE", downloadTask.getAppSize());
			initialValues.put("APPVERSION", downloadTask.getAppVersion());
			initialValues.put("APKVERSION", downloadTask.getApkVersion());
			initialValues.put("APPPACKNAME", downloadTask.getAppPackName());
			initialValues.put("APPICONURL", downloadTask.getAppIconUrl());
			initialValues.put("ICONCACHEPATH", downloadTask.getIconCachePath());
			initialValues.put("APPDOWNLOADURL", downloadTask.getAppDownloadUrl());
			initialValues.put("DEVELOPER", downloadTask.getDeveloper());
			initialValues.put("SAVEPATH", downloadTask.getSavePath());
			initialValues.put("FILENAME", downloadTask.getFileName());
			initialValues.put("DOWNLOADSTATUS", downloadTask.getState().getStateValue());
			initialValues.put("INSTALLSTATUS", downloadTask.getInstallStatus());
			initialValues.put("THREADSIZE", downloadTask.getThreadSize());
			initialValues.put("LOGINNAME", downloadTask.getLoginName());
			initialValues.put("SUBSCRIBERID", downloadTask.getSubscriberId());
			initialValues.put("DOWNLOADSIZE", downloadTask.getDownloadSize());
			initialValues.put("CREATEDATE", downloadTask.getCreateDate());
			initialValues.put("ENDDATE", downloadTask.getEndDate());
			initialValues.put("DOWNLOADTYPE", downloadTask.getDownloadType());
			initialValues.put("STORETYPE", downloadTask.getStoreType());
			initialValues.put("ERRORCODE", downloadTask.getErrorCode());
			initialValues.put("GENREINFO", downloadTask.getGenreInfo());
			initialValues.put("SESSIONID", downloadTask.getSessionId());
			
			long downloadTaskId = mSQLiteDatabase.insert("DownloadTask", "TASKID", initialValues);
			print("***!!!insert DownloadTask successfully! downloadTaskId:" + downloadTaskId);
			
			// insert reports failure as -1 instead of throwing, so it is turned into an exception
			// here; that skips the thread rows and leads to a rollback.
			if(-1 == downloadTaskId) {
				throw new SQLException("DownloadTask insert error");
			}
			
			// The ID is stored in the bean before the ranges are written, so the caller's task
			// carries it even if the transaction later rolls back.
			downloadTask.setTaskId(downloadTaskId);
		
			// Range length per thread, rounded up by adding one. Example: appSize 10 with 3
			// threads gives range 4, so the ranges are start 0 length 4, start 4 length 4, and the
			// last one start 8 length 10 - 2*4 = 2, covering all 10 bytes. A thread size of 0
			// throws ArithmeticException, which the catch below turns into the return value 1.
			long range = downloadTask.getAppSize() / downloadTask.getThreadSize() + 1;
			for(int i = 0; i < downloadTask.getThreadSize(); i++) {
				long end = range;
				// Only the last range takes what remains, so the stored lengths always add up to
				// appSize.
				if(i == downloadTask.getThreadSize() - 1) {
					end = downloadTask.getAppSize() - i * range;
				}
				// The second argument is the range length, not an end offset, matching the LENGTH
				// column; the last argument counts from 1, as in getPartsByTaskId. The Part joins
				// the bean's list before its row is written, so after a later failure the list
				// still holds parts whose rows were rolled back.
				Part p = new Part(i*range, end, 0, downloadTaskId, i+1);
				downloadTask.getParts().add(p);
				// Each row gets the same start and length as its Part and a DOWNLOADSIZE of 0.
				mSQLiteDatabase.execSQL("insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)",
						new Object[] { downloadTaskId, i*range, end, 0 });
			}
			
			print("***!!!insert downloadTask(ID:" + downloadTaskId + ",name:" + downloadTask.getAppName() + ")'s downloadingThreads into db succ!");
			
			// Without this mark, endTransaction rolls back the task row together with every thread
			// row.
			mSQLiteDatabase.setTransactionSuccessful();
			returnValue = 0;
		} catch (Exception e) {
			// Any failure, including the SQLException thrown above, is only printed; the caller
			// learns of it through the return value 1.
			e.printStackTrace();
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		
		// Reached on success and on a caught failure alike, after the transaction has ended.
		mSQLiteDatabase.close();
		return returnValue;		
	}
	
	@Override
	public synchronized boolean updateDownloadSize(long taskId, long downloadSize) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// The where clause is built from the numeric ID. The result is true only when at least one
		// row changed, so an unknown taskId gives false.
		boolean flag = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
		
		closeDatabase();
		return flag;
	}
	
	@Override
	public synchronized boolean updateDownloadTaskInstallStaus(long taskId, int installStatus) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("INSTALLSTATUS", installStatus);
		// Same pattern as updateDownloadSize: false when no row has this taskId.
		boolean flag = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
		
		closeDatabase();
		return flag;
	}
	
	/**
	 * The error code is stored only for the failed state (2),
	 * the end date only for the finished state (6).
	 */
	@Override
	public synchronized boolean updateDownloadStatus(long taskId, int downloadStatus, Integer errorCode, Long endDate) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSTATUS", downloadStatus);
		// For any other status ERRORCODE keeps its stored value; a null errorCode with status 2
		// writes NULL into the column.
		if(downloadStatus == 2) {
			initialValues.put("ERRORCODE", errorCode);
		}
		if (downloadStatus == 6) {
			initialValues.put("ENDDATE", endDate);
		}		
		boolean flag = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
		
		Log.i(TAG, "***updateDownloadStatus exec result:" + flag);
		
		closeDatabase();
		return flag;
	}
	
	
	@Override
	public synchronized void updateDownloadingToPause() {
		openWritableDatabase();
		
		// Bulk update across all tasks: every row with status 0 moves to status 1, whatever its
		// owner.
		mSQLiteDatabase.execSQL("update DownloadTask set DOWNLOADSTATUS=1 where DOWNLOADSTATUS=0", new Object[] {});
		
		closeDatabase();
	}
	
	@Override
	public synchronized void updateFailTaskToPause() {
		openWritableDatabase();
		
		// Moves every status 2 row to status 1 and sets its ERRORCODE to 0 in the same statement.
		mSQLiteDatabase.execSQL("update DownloadTask set DOWNLOADSTATUS=1, ERRORCODE=0 where DOWNLOADSTATUS=2", 
				new Object[] {});
		
		closeDatabase();
	}
	
	@Override
	public synchronized boolean updateDownloadTaskApkVersion(long taskId, String apkVersion) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("APKVERSION", apkVersion);
		boolean flag = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
		
		closeDatabase();
		return flag;
	}
	
	@Override
	public synchronized boolean updateDownloadTaskSavePath(long taskId, String savePath) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("SAVEPATH", savePath);
		boolean flag = mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null) > 0;
		
		closeDatabase();
		return flag;
	}
	
	@Override
	public synchronized void deleteDownloadingThreadAndDownloadTask(long taskId) {
		openWritableDatabase();
		
		mSQLiteDatabase.beginTransaction();
		
		try {		
			// Thread rows go first, and both deletes share one transaction, so either both tables
			// lose the task or neither does. There is no catch: an exception propagates after the
			// rollback, and the close below is not reached.
			mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[]{taskId});
			mSQLiteDatabase.execSQL("delete from DownloadTask where TASKID=?", new Object[]{taskId});
			
			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		
		mSQLiteDatabase.close();	
	}
	
	@Override
	public synchronized int deleteDownloadTask(long taskId) {
		openWritableDatabase();
		// Removes only the task row; its DownloadingThread rows stay, unlike in
		// deleteDownloadingThreadAndDownloadTask. Returns the number of rows deleted, 0 for an
		// unknown ID.
		int result = mSQLiteDatabase.delete("DownloadTask", "TASKID=" + taskId, null);
		
		closeDatabase();
		return result;
	}
		
	@Override
	public synchronized int deleteDownloadTask() {
		openWritableDatabase();
		// A null where clause removes every task row; thread rows are left in place.
		int result = mSQLiteDatabase.delete("DownloadTask", null, null);
		
		closeDatabase();
		return result;
	}

	
	@Override
	public synchronized void finishDownloadDbProcess(long taskId) {
		openWritableDatabase();
		
		mSQLiteDatabase.beginTransaction();
		
		try {
			ContentValues initialValues = new ContentValues();
			// Marks the task finished (6), empties ERRORCODE and stamps ENDDATE. These are the
			// values the getFinished lookups match on.
			initialValues.put("DOWNLOADSTATUS", 6);
			initialValues.put("ERRORCODE", "");
			initialValues.put("ENDDATE", CalculateDate.today().getTime());
			// The changed row count is not checked, so the thread rows below are deleted even when
			// no task has this ID.
			mSQLiteDatabase.update("DownloadTask", initialValues, "TASKID=" + taskId, null);
			
			// Runs in the same transaction as the status change, so once this commits the task has
			// both the finished state and no stored ranges.
			mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[]{taskId});
			
			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		
		mSQLiteDatabase.close();
	}
	
	/**
	 * return null or finished downloadTask
	 */
	@Override
	public synchronized DownloadTask getFinishedDownloadTaskByPackNameAndAppVersion(String packageName, String appVer) {
		openReadableDatabase();
		// Returns null when nothing matches; if several rows share package name, version and
		// status 6, only the first one the cursor yields is used.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APPVERSION=? AND DOWNLOADSTATUS=?", new String[] {packageName, appVer, String.valueOf(6)});
		
		DownloadTask downloadTask = null;
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			// Columns are read by position from select *, so these indexes must follow the
			// DownloadTask column order, with TASKID at 0 and SESSIONID at 25. Adding or
			// reordering columns means updating every DownloadTask reader in this class.
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
			String appVersion = cursor.getString(4);
			String apkVersion = cursor.getString(5);
			String appPackName = cursor.getString(6);
			String appIconUrl = cursor.getString(7);
			String iconCachePath = cursor.getString(8);
			String appDownloadUrl = cursor.getString(9);
			String appDeveloper = cursor.getString(10);
			String savePath = cursor.getString(11);
			String fileName = cursor.getString(12);
			int downloadStatus = cursor.getInt(13);
			int installStatus = cursor.getInt(14);
			int threadSize = cursor.getInt(15);
			String loginName = cursor.getString(16);
			// Boxed from getLong or getInt, so subscriberId, endDate and errorCode are never null
			// here.
			Long subscriberId = cursor.getLong(17);
			long downloadSize = cursor.getLong(18);
			long createDate = cursor.getLong(19);
			Long endDate = cursor.getLong(20);
			int downloadType = cursor.getInt(21);
			int storeType = cursor.getInt(22);
			Integer errorCode = cursor.getInt(23);
			String genreInfo = cursor.getString(24);
			String sessionId = cursor.getString(25);
			
			downloadTask = new DownloadTask(taskId, appId, appName, appSize, 
					appVersion, apkVersion, appPackName, appIconUrl, iconCachePath, appDownloadUrl, appDeveloper, 
					savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, 
					downloadSize, downloadType, storeType, createDate, endDate, errorCode, genreInfo, sessionId);
		}
		
		cursor.close();
		closeDatabase();
		return downloadTask;
	}
	
	@Override
	public synchronized List<DownloadTask> getDownloadTasks() {
		openReadableDatabase();
		
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask", null);
		
		List<DownloadTask> downloadTaskList = new ArrayList<DownloadTask>();
		if(cursor!=null && cursor.getCount() > 0) {
			// moveToNext starts before the first row, so every row becomes one task in query
			// order. An empty table gives an empty list, never null.
			while(cursor.moveToNext()) {		
				long taskId = cursor.getLong(0);
				long appId = cursor.getLong(1);
				String appName = cursor.getString(2);
				long appSize = cursor.getLong(3);
				String appVer = cursor.getString(4);
				String apkVersion = cursor.getString(5);
				String appPackName = cursor.getString(6);
				String appIconUrl = cursor.getString(7);
				String iconCachePath = cursor.getString(8);
				String appDownloadUrl = cursor.getString(9);
				String appDeveloper = cursor.getString(10);
				String savePath = cursor.getString(11);
				String fileName = cursor.getString(12);
				int downloadStatus = cursor.getInt(13);
				int installStatus = cursor.getInt(14);
				int threadSize = cursor.getInt(15);
				String loginName = cursor.getString(16);
				Long subscriberId = cursor.getLong(17);
				long downloadSize = cursor.getLong(18);
				long createDate = cursor.getLong(19);
				Long endDate = cursor.getLong(20);
				Integer downloadType = cursor.getInt(21);
				int storeType = cursor.getInt(22);
				Integer errorCode = cursor.getInt(23);
				String genreInfo = cursor.getString(24);
				String sessionId = cursor.getString(25);
				
				DownloadTask downloadTask = new DownloadTask(taskId, appId, appName, appSize, 
						appVer, apkVersion, appPackName, appIconUrl, iconCachePath, appDownloadUrl, appDeveloper, 
						savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, 
						downloadSize, downloadType.intValue(), storeType, createDate, endDate, errorCode, genreInfo, sessionId);
				downloadTaskList.add(downloadTask);
			}
		}
		
		cursor.close();
		closeDatabase();
		return downloadTaskList;
	}
	
	/**
	 * return null or finished downloadTask
	 */
	@Override
	public synchronized DownloadTask getFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer) {
		openReadableDatabase();
		// Same lookup as getFinishedDownloadTaskByPackNameAndAppVersion, but matched on APKVERSION
		// instead of APPVERSION.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APKVERSION=? AND DOWNLOADSTATUS=?", new String[] {packageName, apkVer, String.valueOf(6)});
		
		DownloadTask downloadTask = null;
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
			String appVersion = cursor.getString(4);
			String apkVersion = cursor.getString(5);
			String appPackName = cursor.getString(6);
			String appIconUrl = cursor.getString(7);
			String iconCachePath = cursor.getString(8);
			String appDownloadUrl = cursor.getString(9);
			String appDeveloper = cursor.getString(10);
			String savePath = cursor.getString(11);
			String fileName = cursor.getString(12);
			int downloadStatus = cursor.getInt(13);
			int installStatus = cursor.getInt(14);
			int threadSize = cursor.getInt(15);
			String loginName = cursor.getString(16);
			Long subscriberId = cursor.getLong(17);
			long downloadSize = cursor.getLong(18);
			long createDate = cursor.getLong(19);
			Long endDate = cursor.getLong(20);
			int downloadType = cursor.getInt(21);
			int storeType = cursor.getInt(22);
			Integer errorCode = cursor.getInt(23);
			String genreInfo = cursor.getString(24);
			String sessionId = cursor.getString(25);
			
			downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVersion, 
					apkVersion, appPackName, appIconUrl, iconCachePath, appDownloadUrl, appDeveloper, 
					savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, 
					downloadSize, downloadType, storeType, createDate, endDate, errorCode, genreInfo, sessionId);
		}
		
		cursor.close();
		closeDatabase();
		return downloadTask;
	}
	
	/**
	 * return null or installed finished downloadTask
	 */
	@Override
	public synchronized DownloadTask getInstalledFinishedDownloadTaskByPackNameAndApkVersion(String packageName, String apkVer) {
		openReadableDatabase();
		// Adds INSTALLSTATUS 1 to the filter; both status values are bound as strings.
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadTask where APPPACKNAME=? AND APKVERSION=? AND DOWNLOADSTATUS=? AND INSTALLSTATUS=?", new String[] {packageName, apkVer, String.valueOf(6), String.valueOf(1)});
		
		DownloadTask downloadTask = null;
		
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			
			long taskId = cursor.getLong(0);
			long appId = cursor.getLong(1);
			String appName = cursor.getString(2);
			long appSize = cursor.getLong(3);
			String appVersion = cursor.getString(4);
			String apkVersion = cursor.getString(5);
			String appPackName = cursor.getString(6);
			String appIconUrl = cursor.getString(7);
			String iconCachePath = cursor.getString(8);
			String appDownloadUrl = cursor.getString(9);
			String appDeveloper = cursor.getString(10);
			String savePath = cursor.getString(11);
			String fileName = cursor.getString(12);
			int downloadStatus = cursor.getInt(13);
			int installStatus = cursor.getInt(14);
			int threadSize = cursor.getInt(15);
			String loginName = cursor.getString(16);
			Long subscriberId = cursor.getLong(17);
			long downloadSize = cursor.getLong(18);
			long createDate = cursor.getLong(19);
			Long endDate = cursor.getLong(20);
			int downloadType = cursor.getInt(21);
			int storeType = cursor.getInt(22);
			Integer errorCode = cursor.getInt(23);
			String genreInfo = cursor.getString(24);
			String sessionId = cursor.getString(25);
			
			downloadTask = new DownloadTask(taskId, appId, appName, appSize, appVersion, 
					apkVersion, appPackName, appIconUrl, iconCachePath, appDownloadUrl, appDeveloper, 
					savePath, fileName, downloadStatus, installStatus, threadSize, loginName, subscriberId, 
					downloadSize, downloadType, storeType, createDate, endDate, errorCode, genreInfo, sessionId);
		}
		
		cursor.close();
		closeDatabase();
		
		// The miss is logged after the database is closed, together with the keys that found no
		// row.
		if(null == downloadTask) {
			print("******getInstalledFinishedDownloadTaskByPackNameAndApkVersion return null downloadTask! packName:"+packageName+"  apkVersion:"+apkVer);
		}
		
		return downloadTask;
	}	
	
	
	
	@Override
	public synchronized boolean insertDownloadingThread(DownloadTask downloadTask) {
		openWritableDatabase();
		
		mSQLiteDatabase.beginTransaction();
		
		try {
			// Stores each Part's current progress as well, unlike the insert in
			// insertDownloadTaskAndDownloadingThreads, which starts every row at 0. The bean must
			// already hold its taskId, because every row takes it from getTaskId.
			List<Part> parts = downloadTask.getParts();			
			for (Part part : parts) {
				mSQLiteDatabase
						.execSQL(
								"insert into DownloadingThread(TASKID, STARTPOS, LENGTH, DOWNLOADSIZE) values(?,?,?,?)",
								new Object[] { downloadTask.getTaskId(), part.getBegin(), part.getLength(), part.getCurrentLength() });								
			}
			
			mSQLiteDatabase.setTransactionSuccessful();
		} finally {
			mSQLiteDatabase.endTransaction();
		}
		
		mSQLiteDatabase.close();
		// Returns true whenever it gets this far, even for an empty parts list. A failed insert
		// instead throws out of the method after the rollback, and the close above is skipped.
		return true;
	}
	
	@Override
	public synchronized boolean updateDownloadingThreadSize(long threadId, long downloadSize) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// Matches a single row by THREADID; returns false when no row has that ID.
		boolean flag = mSQLiteDatabase.update("DownloadingThread", initialValues, "THREADID=" + threadId, null) > 0;
		
		closeDatabase();
		return flag;
	}
	
	@Override
	public synchronized void updateDownloadingThreadSize(long taskId, long startPos, long downloadSize){
		openWritableDatabase();
		// Finds the thread row by its task and start position, the value a Part holds as its begin
		// offset; no result is reported.
		mSQLiteDatabase.execSQL("update DownloadingThread set DOWNLOADSIZE=? where TASKID=? and STARTPOS=?", new Object[] {downloadSize, taskId, startPos});
		closeDatabase();
	}
	
	// 更新downloadingThread 任务的下载数量
	public synchronized boolean updateDownloadingThreadSize2(long taskId, long startPos, long downloadSize){
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("DOWNLOADSIZE", downloadSize);
		// Same match as the void overload, but done through update, so the caller learns whether
		// any row changed.
		boolean flag = mSQLiteDatabase.update("DownloadingThread", initialValues, "TASKID="+taskId+" AND STARTPOS="+startPos, null) > 0;
		closeDatabase();
		
		return flag;
	}
	
	@Override
	public synchronized void deleteDownloadingThreadByTaskId(long taskId) {
		openWritableDatabase();
		
		// Only the thread rows go; the task row and its status stay as they are.
		mSQLiteDatabase.execSQL("delete from DownloadingThread where TASKID=?", new Object[]{taskId});
		
		closeDatabase();
	}
	
	//This Method Is Synchronized On This Instance
	@Override
	public synchronized List<Part> getPartsByTaskId(long downloadTaskId) {
		openReadableDatabase();
		
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from DownloadingThread where TASKID=?", new String[]{String.valueOf(downloadTaskId)});
		List<Part> partList = new ArrayList<Part>();
		
		if(cursor!=null && cursor.getCount()>0) {
			int i = 0;
			while(cursor.moveToNext()) {
				// Column order of DownloadingThread: thread ID, task ID, STARTPOS, LENGTH,
				// DOWNLOADSIZE, the last three in the order the inserts write them.
				long threadId = cursor.getLong(0);
				long taskId = cursor.getLong(1);
				long begin = cursor.getLong(2);
				long length = cursor.getLong(3);
				long currentLength = cursor.getLong(4);
				
				// The last argument is the row's position in this cursor, counting from 1, and not
				// THREADID. The query has no ORDER BY, so that numbering follows whatever order
				// SQLite returns the rows in.
				Part part = new Part(begin, length, currentLength, taskId, i+1);
				partList.add(part);
				
				i++;
			}
		}
		
		cursor.close();
		closeDatabase();
		return partList;	
	}
	
	
	@Override
	public synchronized long insertNotifyTask(NotifyTask notifyTask) {
		openWritableDatabase();
		
		ContentValues initialValues = new ContentValues();
		initialValues.put("APPID", notifyTask.getAppId());
		initialValues.put("APPNAME", notifyTask.getAppName());
		initialValues.put("APPSIZE", notifyTask.getAppSize());
		initialValues.put("APPVERSION", notifyTask.getAppVersion());
		initialValues.put("APKVERSION", notifyTask.getApkVersion());
		initialValues.put("APPPACKNAME", notifyTask.getAppPackName());
		initialValues.put("APPICONURL", notifyTask.getAppIconUrl());
		initialValues.put("DEVELOPER", notifyTask.getDeveloper());
		initialValues.put("ACTIONTYPE", notifyTask.getActionType());
		initialValues.put("LOGINNAME", notifyTask.getLoginName());
		initialValues.put("SUBSCRIBERID", notifyTask.getSubscriberId());
		initialValues.put("CREATEDATE", notifyTask.getCreateDate());
		
		// Returns the new row ID, or -1 when the insert fails, without checking it.
		long returnValue = mSQLiteDatabase.insert("NotifyTask", "TASKID", initialValues);
		
		Log.i(TAG, "***insertNotifyTask returnValue:" + returnValue);
		
		closeDatabase();
		return returnValue;
	}
	
	
	@Override
	public synchronized int deleteNotifyTask(long taskId) {
		openWritableDatabase();
		// Affects only NotifyTask rows; returns the number removed, 0 for an unknown ID.
		int result = mSQLiteDatabase.delete("NotifyTask", "TASKID=" + taskId, null);
		
		closeDatabase();
		return result;
	}
	
	
	@Override
	public synchronized List<NotifyTask> getNotifyTasks() {
		openReadableDatabase();
		
		Cursor cursor = mSQLiteDatabase.rawQuery("select * from NotifyTask", null);
		
		List<NotifyTask> notifyTaskList = new ArrayList<NotifyTask>();
		if(cursor!=null && cursor.getCount() > 0) {
			while(cursor.moveToNext()) {		
				// NotifyTask has its own column order, with DEVELOPER at 8 and ACTIONTYPE at 9 and
				// no download fields. These indexes must follow that table, not DownloadTask.
				long taskId = cursor.getLong(0);
				long appId = cursor.getLong(1);
				String appName = cursor.getString(2);
				long appSize = cursor.getLong(3);
				String appVer = cursor.getString(4);
				String apkVersion = cursor.getString(5);
				String appPackName = cursor.getString(6);
				String appIconUrl = cursor.getString(7);
				String appDeveloper = cursor.getString(8);
				int actionType = cursor.getInt(9);
				String loginName = cursor.getString(10);
				Long subscriberId = cursor.getLong(11);
				long createDate = cursor.getLong(12);
				
				NotifyTask notifyTask = new NotifyTask(taskId, appId, appName, appSize, appVer, apkVersion, appPackName, appIconUrl, appDeveloper, actionType, loginName, subscriberId, createDate);
				notifyTaskList.add(notifyTask);
			}
		}
		
		cursor.close();
		closeDatabase();
		return notifyTaskList;
	}
	
	private static void print(String msg){
		// Logs through HiLog under TAG, whereas the Log.i calls above go straight to the platform
		// log.
		HiLog.i(TAG, msg);
	}
	
	private static void printCheck(String msg) {
		// Same as print, but under its own tag instead of TAG.
		HiLog.i("downloadCheck", msg);
	}

}
