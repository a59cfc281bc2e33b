/*
 * Checks that notify tasks added through the RemoteService from HiCommonServiceUtil are stored and
 * read back in the order they were added, until one is deleted through the database service.
 * HiCommonServiceUtil.init runs first, before the service is asked for.
 */
package com.zalmevik.hitv.remoteservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevik.hitv.database.service.impl.DbServiceImplTest;
import com.zalmevik.hitv.remoteservice.bean.NotifyTask;
import com.zalmevik.hitv.util.HiCommonServiceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteServiceTest {

	@Test
	public void queuesNotifyTasksUntilTheyAreDeleted() {
		HiCommonServiceUtil.init(RuntimeEnvironment.getApplication());
		RemoteService remote = HiCommonServiceUtil.getRemoteService();
		// After the task come the action type 6, the login name and the subscriber id 42, all read
		// back below. The second task passes nulls for the last two.
		remote.addNotifyTask(DbServiceImplTest.task("com.example.one", 10, 1), 6, "recommend-1", 42L);
		remote.addNotifyTask(DbServiceImplTest.task("com.example.two", 10, 1), 2, null, null);

		List<NotifyTask> queue = remote.getNotifyTasks();
		assertEquals(2, queue.size());
		NotifyTask first = queue.get(0);
		assertEquals("com.example.one", first.getAppPackName());
		// The version 10 given to the task helper comes back as the string "10" from
		// getApkVersion.
		assertEquals("10", first.getApkVersion());
		assertEquals(6, first.getActionType());
		assertEquals("recommend-1", first.getLoginName());
		assertEquals(Long.valueOf(42), first.getSubscriberId());
		// createDate is set when the task is queued, so it is positive even though the caller
		// never set it.
		assertTrue(first.getCreateDate() > 0);

		// Deleting by the first task's id leaves only the second task, which then moves to index
		// 0.
		remote.getDbService().deleteNotifyTask(first.getTaskId());
		assertEquals("com.example.two", remote.getNotifyTasks().get(0).getAppPackName());
		assertEquals(1, remote.getNotifyTasks().size());
	}
}
