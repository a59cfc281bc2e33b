/*
 * Runs one DbServiceImpl over the Robolectric application's database through a task's whole life:
 * insert with its thread parts, progress, state changes, finish, install and delete. It then
 * checks a rolled-back insert and a notify task round trip. Each step reads back through the same
 * service, so the assertions check what was stored rather than the objects passed in.
 */
package com.zalmevik.hitv.database.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.download.bean.DownloadContext;
import com.zalmevik.hitv.download.bean.DownloadTask;
import com.zalmevik.hitv.download.bean.Part;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbServiceImplTest {

	/**
	 * Fills every DownloadTask argument with fixed values except package name, size and thread
	 * count; the 42L is what the test reads back as the subscriber id, and "10" is the version the
	 * finished lookups use.
	 */
	public static DownloadTask task(String pack, long size, int threads) {
		return new DownloadTask(0, 7, "App", size, "1.0", "10", pack, "http://127.0.0.1/i.png", null,
				"http://127.0.0.1/a.apk", "Dev", "/tmp", "a.apk", 0, 0, threads, "user", 42L, 0, 1, 0,
				1000L, null, null, "genre", "s1");
	}

	@Test
	public void storesReadsUpdatesAndDeletesTasksThreadsAndNotifyTasks() {
		DbServiceImpl db = new DbServiceImpl(RuntimeEnvironment.getApplication());

		DownloadTask task = task("com.example.app", 10, 3);
		// Returns 0 on success; the id the later calls use is read from the task afterwards.
		assertEquals(0, db.insertDownloadTaskAndDownloadingThreads(task));
		long id = task.getTaskId();
		List<Part> parts = db.getPartsByTaskId(id);
		assertEquals(3, parts.size());
		// Ten bytes over three threads: the third part starts at 8 and holds the last 2, so the
		// first two parts between them cover bytes 0 to 7.
		assertEquals(8, parts.get(2).getBegin());
		assertEquals(2, parts.get(2).getLength());

		// Afterwards the second part reports 3 bytes done, so the pair 4, 3 reaches that part and
		// sets its current length.
		db.updateDownloadingThreadSize(id, 4, 3);
		assertEquals(3, db.getPartsByTaskId(id).get(1).getCurrentLength());

		DownloadTask read = db.getDownloadTasks().get(0);
		assertEquals("com.example.app", read.getAppPackName());
		assertEquals(Long.valueOf(42), read.getSubscriberId());
		assertTrue(read.getState() == DownloadContext.DOWNLOADING);

		db.updateDownloadingToPause();
		assertTrue(db.getDownloadTasks().get(0).getState() == DownloadContext.PAUSE);
		// Returns true here, and the 5 comes back as the task's error code.
		assertTrue(db.updateDownloadStatus(id, 2, 5, null));
		assertEquals(Integer.valueOf(5), db.getDownloadTasks().get(0).getErrorCode());
		db.updateFailTaskToPause();

		assertNull(db.getFinishedDownloadTaskByPackNameAndApkVersion("com.example.app", "10"));
		// Finishing drops the task's parts and makes it findable by package name and version "10",
		// which it was not just before.
		db.finishDownloadDbProcess(id);
		assertTrue(db.getPartsByTaskId(id).isEmpty());
		assertEquals(id, db.getFinishedDownloadTaskByPackNameAndApkVersion("com.example.app", "10").getTaskId());
		// Install status 1 is what the installed-finished lookup then matches.
		db.updateDownloadTaskInstallStaus(id, 1);
		assertEquals(id, db.getInstalledFinishedDownloadTaskByPackNameAndApkVersion("com.example.app", "10").getTaskId());

		db.deleteDownloadingThreadAndDownloadTask(id);
		assertTrue(db.getDownloadTasks().isEmpty());
		// A thread size of 0 rolls the task row back.
		assertEquals(1, db.insertDownloadTaskAndDownloadingThreads(task("com.example.zero", 10, 0)));
		assertTrue(db.getDownloadTasks().isEmpty());

		long notifyId = db.insertNotifyTask(new NotifyTask(0, 7, "App", 10, "1.0", "10", "com.example.app",
				"http://127.0.0.1/i.png", "Dev", 6, "user", 42L, 1000L));
		NotifyTask notify = db.getNotifyTasks().get(0);
		assertEquals(notifyId, notify.getTaskId());
		assertEquals(6, notify.getActionType());
		// 1 is the count of rows removed.
		assertEquals(1, db.deleteNotifyTask(notifyId));
		assertTrue(db.getNotifyTasks().isEmpty());
	}
}
